/*
 * Shows, on the UI thread, a dialog saying that no candidate location has room for the assets. The
 * title joins the insufficient-space message with the required megabytes: for requiredMB 250 it
 * reads "<message>: 250 <MB required>". The list uses LocationAdapter, so every location appears
 * with its free space or status text. The dialog cannot be cancelled, and its only button quits
 * through QuitInsufficientSpaceListener.
 */
package com.ralrovan.nuogameentry;

import android.app.AlertDialog;

class InsufficientSpaceDialogRunnable implements Runnable
{
    final AssetInstallThread assetInstallThread;
    final NuoActivityInstallAssets.InstallLocation[] installLocations;
    final long requiredMB;

    InsufficientSpaceDialogRunnable(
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
            assetInstallThread.installer.getString(R.string.installer_dialog_insufficient_storage_space),
            requiredMB,
            assetInstallThread.installer.getString(R.string.installer_mb_required)
        ));
        // A checked index of -1 and a null listener show the rows for information only. Tapping a
        // row does nothing, and LocationAdapter disables rows that lack space or access.
        builder.setSingleChoiceItems(adapter, -1, null);
        builder.setPositiveButton(
            assetInstallThread.installer.getString(R.string.dialog_quit),
            new QuitInsufficientSpaceListener(this)
        );
        builder.setCancelable(false);
        builder.create().show();
    }
}
