/*
 * Shows, on the UI thread, a dialog reporting that the internal install location cannot be read or
 * written. It lists every location with its status through LocationAdapter. The rows have no click
 * listener, and because the dialog is non-cancelable, its quit button, handled by
 * QuitNoAccessListener, is the only way to close it.
 */
package com.ralrovan.nuogameentry;

import android.app.AlertDialog;

class NoAccessDialogRunnable implements Runnable
{
    final AssetInstallThread assetInstallThread;
    final NuoActivityInstallAssets.InstallLocation[] installLocations;

    NoAccessDialogRunnable(AssetInstallThread assetInstallThread, NuoActivityInstallAssets.InstallLocation[] installLocations)
    {
        this.assetInstallThread = assetInstallThread;
        this.installLocations = installLocations;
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

        builder.setTitle(assetInstallThread.installer.getString(R.string.installer_no_access_title));
        // The rows are informational: -1 leaves none checked, and the null listener ignores taps.
        builder.setSingleChoiceItems(adapter, -1, null);
        builder.setPositiveButton(
            assetInstallThread.installer.getString(R.string.dialog_quit),
            new QuitNoAccessListener(this)
        );
        builder.setCancelable(false);
        builder.create().show();
    }
}
