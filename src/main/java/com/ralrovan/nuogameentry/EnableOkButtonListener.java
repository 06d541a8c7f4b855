/*
 * Re-enables the dialog's OK button as soon as the user taps any row in the location list. This
 * undoes the disable that SelectLocationDialogRunnable applies right after showing the dialog, so
 * OK only works once a row is checked.
 */
package com.ralrovan.nuogameentry;

import android.app.AlertDialog;
import android.content.DialogInterface;

class EnableOkButtonListener implements DialogInterface.OnClickListener
{
    final SelectLocationDialogRunnable selectLocationDialogRunnable;

    EnableOkButtonListener(SelectLocationDialogRunnable selectLocationDialogRunnable)
    {
        this.selectLocationDialogRunnable = selectLocationDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
    }
}
