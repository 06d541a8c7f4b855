package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Quits the install when the internal location can't be written. The launcher receives RESULT_CANCELED and closes.
 */
class QuitNoAccessListener implements DialogInterface.OnClickListener
{
    final NoAccessDialogRunnable noAccessDialogRunnable;

    QuitNoAccessListener(NoAccessDialogRunnable noAccessDialogRunnable)
    {
        this.noAccessDialogRunnable = noAccessDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        noAccessDialogRunnable.assetInstallThread.installer.Finish(Activity.RESULT_CANCELED);
    }
}
