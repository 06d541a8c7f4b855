/*
 * Shares a game screenshot through the system chooser. shareScreenshotAndroid sets the sharing
 * flag, stores the optional text and asks the NuoView to read pixels. presentScreenshot, given a
 * bitmap, saves it as a JPEG in the cache and sends it with that text in an ACTION_SEND intent
 * through a FileProvider URI. onActivityResult clears the flag when the chooser's result arrives.
 * onCreate must run first, because every static method goes through the singleton's Activity.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class NuoShare {
    private static NuoShare mSingleton;
    private String mOptionalText = null;
    /**
     * True from a share request until the chooser's result arrives; while it is set, new share
     * requests are ignored.
     */
    private boolean mbIsSharing = false;
    private Activity mActivity;
    /**
     * Request code passed to startActivityForResult, so that onActivityResult can pick out the
     * chooser's result from the results of other requests.
     */
    private static int NUO_SHARE_INTENT_REQUEST_CODE = 10;

    private NuoShare(Activity inActivity) {
        mActivity = inActivity;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into images/ in the app cache, overwriting the
     * same fixed file each time, and returns null if opening or writing fails.
     */
    private static File cacheScreenshot(final Activity activity, final Bitmap screenshot) {
        File folder = new File(activity.getCacheDir(), "images");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File screenshotFile = new File(folder, "Spellfire_Screenshot.jpeg");

        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            screenshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            NuoLog.reportError("NuoShare: Failed to save screenshot. File not found!", e);
            return null;
        } catch  (IOException e) {
            NuoLog.reportError("NuoShare: Failed to compress screenshot!", e);
            return null;
        }

        return screenshotFile;
    }

    public static void onActivityResult(final int inRequestCode, final int resultCode, final Intent data) {
        // Results with other request codes belong to other components and are left alone.
        if (inRequestCode != NUO_SHARE_INTENT_REQUEST_CODE) {
            return;
        }

        try {
            mSingleton.mbIsSharing = false;
        } catch (final NullPointerException e) {
            NuoLog.reportError("Unable to process activity result. The singleton member is not initialized!", e);
        }
    }

    public static void onCreate (final Activity activity) {
        mSingleton = new NuoShare(activity);
    }

    public static void presentScreenshot(Bitmap screenshot) {
        try {
            // A null bitmap and a failed save both end the share here, before the chooser is
            // started.
            File screenshotFile = screenshot == null ? null : cacheScreenshot(mSingleton.mActivity, screenshot);

            if (screenshotFile == null) {
                return;
            }

            try {
                // The authority is the package name plus ".fileprovider", so it has to match the
                // provider the app declares; the content URI lets the receiving app read the
                // cached file without a file path.
                Uri contentUri = FileProvider.getUriForFile(mSingleton.mActivity,
                        mSingleton.mActivity.getApplicationContext().getPackageName() + ".fileprovider",
                        screenshotFile);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                // Grants the chosen target read access to the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType(mSingleton.mActivity.getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_TEXT, mSingleton.mOptionalText);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                if (shareIntent.resolveActivity(mSingleton.mActivity.getPackageManager()) != null) {
                    // Let NuoView ignore the next suspend, which the share dialog causes
                    ((NuoActivityGame) mSingleton.mActivity).getNuoView().setIgnoreSuspendOnce();

                    String shareDialogTitle = "";
                    // Looks the title string up by name at run time; if no such resource exists
                    // the id is 0 and the chooser gets an empty title.
                    final int shareDialogTitleRes = mSingleton.mActivity.getResources().getIdentifier("service_share_screenshot_intent_title", "string", mSingleton.mActivity.getApplicationInfo().packageName);
                    if(shareDialogTitleRes != 0){
                        shareDialogTitle = mSingleton.mActivity.getString(shareDialogTitleRes);
                    }

                    mSingleton.mActivity.startActivityForResult(Intent.createChooser(shareIntent, shareDialogTitle), NUO_SHARE_INTENT_REQUEST_CODE);
                } else {
                    NuoLog.reportError("NuoShare: Failed to handle intent action: " + shareIntent.getAction(), null);
                }
            } catch (Exception e) {
                NuoLog.reportError("NuoShare: Failed to get ContentUri for screenshot!", e);
            }

        } catch (final NullPointerException e) {
            NuoLog.reportError("Unable to present screenshot. The singleton member is not initialized!", e);
        }
    }

    public static void shareScreenshotAndroid(String optionalText) {
        try {

            // Ignore further requests while a share is in progress
            if (mSingleton.mbIsSharing){
                return;
            }

            mSingleton.mbIsSharing = true;

            // Ask NuoView to read the pixels for the screenshot
            ((NuoActivityGame) mSingleton.mActivity).getNuoView().setShouldReadPixels(true);
            mSingleton.mOptionalText = optionalText;
        } catch (final NullPointerException e) {
            NuoLog.reportError("Unable to share screenshot. The singleton member is not initialized!", e);
        }
    }
}
