/*
 * Shows, on the UI thread, the dialog for picking one of several install locations; its title
 * carries the required megabytes, for example "<message>: 250 <MB required>". Tapping a row
 * enables OK through EnableOkButtonListener. OK passes the checked location to
 * InstallLocationClickListener, which sets the data directory and starts unpacking, and cancel
 * goes to SelectLocationCancelListener. Rows without space or access are disabled by
 * LocationAdapter, so only usable locations can be checked.
 */
package com.ralrovan.nuogameentry;

import android.app.AlertDialog;

class SelectLocationDialogRunnable implements Runnable
{
    final AssetInstallThread assetInstallThread;
    final NuoActivityInstallAssets.InstallLocation[] installLocations;
    final long requiredMB;

    SelectLocationDialogRunnable(
        AssetInstallThread assetInstallThread,
        NuoActivityInstallAssets.InstallLocation[] installLocations,
        long requiredMB
    ) {
        this.assetInstallThread = assetInstallThread;
        this.installLocations = installLocations;
        this.requiredMB = requiredMB;
    }

    @Override
    public void run()
    {
        NuoActivityInstallAssets.LocationAdapter adapter = assetInstallThread.installer.new LocationAdapter(
            assetInstallThread.activity,
            android.R.layout.select_dialog_singlechoice,
            installLocations
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(assetInstallThread.activity);
        builder.setIcon(NuoApplication.Configuration().app_icon);

        builder.setTitle(String.format(
            "%s: %d %s",
            assetInstallThread.installer.getString(R.string.installer_dialog_select_install_location),
            requiredMB,
            assetInstallThread.installer.getString(R.string.installer_mb_required)
        ));
        builder.setSingleChoiceItems(
            adapter,
            -1,
            new EnableOkButtonListener(this)
        );
        builder.setPositiveButton(
            android.R.string.ok,
            new InstallLocationClickListener(this, adapter)
        );
        builder.setNegativeButton(
            android.R.string.cancel,
            new SelectLocationCancelListener(this)
        );
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button is disabled only after show(), because an AlertDialog's buttons are set up
        // when it is shown. Keeping OK disabled until a row is tapped stops
        // InstallLocationClickListener from reading a checked position of -1.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }
}
