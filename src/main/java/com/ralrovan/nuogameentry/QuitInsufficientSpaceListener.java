package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Quits the install when no location has room for the assets. The launcher receives RESULT_CANCELED and closes.
 */
class QuitInsufficientSpaceListener implements DialogInterface.OnClickListener
{
    final InsufficientSpaceDialogRunnable insufficientSpaceDialogRunnable;

    QuitInsufficientSpaceListener(InsufficientSpaceDialogRunnable insufficientSpaceDialogRunnable)
    {
        this.insufficientSpaceDialogRunnable = insufficientSpaceDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        insufficientSpaceDialogRunnable.assetInstallThread.installer.Finish(Activity.RESULT_CANCELED);
    }
}
