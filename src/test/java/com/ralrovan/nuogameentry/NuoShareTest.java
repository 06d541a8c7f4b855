package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ralrovan.nuogameentry.Services.NuoServices;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Sharing a screenshot (NuoShare, NuoServices.shareScreenshot) through the FileProvider and the ACTION_SEND chooser. */
public class NuoShareTest extends GameCase {
    /** What the engine does once the view has read the frame's pixels. */
    private static IntentForResult frameRead(NuoActivityGame game) {
        // The bitmap is a blank 8×8 ARGB frame; only its presence matters, not its content.
        game.getNuoView().setCurrentBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        NuoServices.shareScreenshot();
        // shareScreenshot clears the view's bitmap once it has been used.
        assertNull(game.getNuoView().getCurrentBitmap());
        return shadowOf(game).getNextStartedActivityForResult();
    }

    @Test
    public void oneScreenshotAtATimeGoesToTheChooserAsAReadableContentUri() throws Exception {
        NuoActivityGame game = start();
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(mail, filter);

        NuoShare.shareScreenshotAndroid("Look!");
        // The second request comes while the first share is still open and is dropped, so the
        // chooser carries the first text.
        NuoShare.shareScreenshotAndroid("ignored while a share is open");
        IntentForResult chooser = frameRead(game);
        // The chooser is started for result with request code 10.
        assertEquals(10, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("Look!", send.getStringExtra(Intent.EXTRA_TEXT));
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file is served through the package's fileprovider authority under images/, and the
        // JPEG written to the cache directory is not empty.
        assertEquals(Uri.parse("content://com.ralrovan.nuogameentry.fileprovider/images/Spellfire_Screenshot.jpeg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(game.getCacheDir(), "images/Spellfire_Screenshot.jpeg").length() > 0);

        // Once the chooser's result comes back, even cancelled, a new share goes through with its
        // own text.
        shadowOf(game).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        NuoShare.shareScreenshotAndroid("Again");
        send = frameRead(game).intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Again", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAnAppThatTakesImagesNoChooserOpens() {
        NuoActivityGame game = start();
        NuoShare.shareScreenshotAndroid("Look!");
        // With no matching app nothing is started, yet frameRead still sees the bitmap cleared.
        assertNull(frameRead(game));
    }
}
