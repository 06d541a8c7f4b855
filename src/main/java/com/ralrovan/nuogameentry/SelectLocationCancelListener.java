/*
 * Click handler for the location dialog: whichever button it is attached to, it ignores the dialog
 * and button and finishes the installer, reached through the dialog runnable's install thread,
 * with RESULT_CANCELED.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the location choice quits the install. The launcher receives RESULT_CANCELED and closes.
 */
class SelectLocationCancelListener implements DialogInterface.OnClickListener
{
    final SelectLocationDialogRunnable selectLocationDialogRunnable;

    SelectLocationCancelListener(SelectLocationDialogRunnable selectLocationDialogRunnable)
    {
        this.selectLocationDialogRunnable = selectLocationDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        selectLocationDialogRunnable.assetInstallThread.installer.Finish(Activity.RESULT_CANCELED);
    }
}
