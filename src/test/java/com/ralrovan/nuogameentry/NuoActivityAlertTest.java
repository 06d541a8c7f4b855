/*
 * Drives NuoActivityAlert with a view intent whose data URI carries title and message query
 * values. The tests check the dialog it shows and what its positive button does.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** L15: a native alert shows the title and message of its data URI and can't be dismissed but by its buttons. */
@RunWith(RobolectricTestRunner.class)
public class NuoActivityAlertTest {
    private NuoActivityAlert start(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        NuoActivityAlert activity = Robolectric.buildActivity(NuoActivityAlert.class, intent).setup().get();
        // The dialog is shown through the main looper; without draining it, getLatestAlertDialog
        // could still find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTitleAndMessageFromTheDataUri() {
        // Query values are percent-decoded, so "Engine%20error" is shown as "Engine error".
        start("x://alert?title=Engine%20error&message=Out%20of%20memory");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Engine error", shadowOf(dialog).getTitle().toString());
        assertEquals("Out of memory", shadowOf(dialog).getMessage().toString());
        // Not cancelable, so back or an outside touch can't close it.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void copyAndQuitPutsTheMessageOnTheClipboardAndFinishes() {
        NuoActivityAlert activity = start("x://alert?title=t&message=crash%20log");
        NuoHelpers.onCreate(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the decoded message: "crash%20log" has become "crash log".
        assertEquals("crash log", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
