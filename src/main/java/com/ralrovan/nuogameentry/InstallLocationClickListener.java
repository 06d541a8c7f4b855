/*
 * Handles OK in the install-location dialog. It reads the checked row from the dialog's list,
 * stores that location's directory as the installer's mDataDir, and calls unpackAssets, which
 * starts extraction on its own thread. OK is enabled only after a row has been tapped, so
 * getCheckedItemPosition returns a real position rather than -1 when this runs.
 */
package com.ralrovan.nuogameentry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class InstallLocationClickListener implements DialogInterface.OnClickListener
{
    final SelectLocationDialogRunnable selectLocationDialogRunnable;
    final NuoActivityInstallAssets.LocationAdapter adapter;

    InstallLocationClickListener(
        SelectLocationDialogRunnable selectLocationDialogRunnable,
        NuoActivityInstallAssets.LocationAdapter adapter
    ) {
        this.selectLocationDialogRunnable = selectLocationDialogRunnable;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AlertDialog alertDialog = (AlertDialog) dialog;
        ListView listView = alertDialog.getListView();
        int pos = listView.getCheckedItemPosition();
        selectLocationDialogRunnable.assetInstallThread.installer.mDataDir = adapter.getItem(pos).getDir();
        selectLocationDialogRunnable.assetInstallThread.installer.unpackAssets();
    }
}
