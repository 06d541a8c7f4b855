/*
 * Runs NuoActivityInstallAssets against the app's own APK assets plus a split APK built for each
 * test. It checks what ends up under external files/Data, in the preferences and in the activity
 * result. installSplit writes the split zip and points the application info at it. install starts
 * the installer and drains the main looper until it finishes or stops at a question, and
 * quitEndsCancelled presses that question's button. Free space comes from ShadowStatFs: tests that
 * register stats for the external folder get to install, and the one that doesn't hits the storage
 * dialog.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

/** L6, L7: the installer unpacks the assets of the APK and its splits into the data folder, or ends cancelled. */
@RunWith(RobolectricTestRunner.class)
public class NuoActivityInstallAssetsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Both are taken from the test application, so they match the folders the installer writes to.
     */
    private final File external = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
    private final File data = new File(external, "Data");

    @After
    public void freshConfiguration() {
        NuoBuildConfiguration.shutdown();
    }

    /** Installs the app with a split APK that holds 1 MiB of game data and the given entries. */
    private void installSplit(String... entries) throws Exception {
        File apk = tmp.newFile("split.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // 1 << 20 = 1,048,576 zero bytes of game data under assets/Data, which the installer
            // places at Data/Pack01/level.bin.
            zip.putNextEntry(new ZipEntry("assets/Data/Pack01/level.bin"));
            zip.write(new byte[1 << 20]);
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                // Each extra entry holds its own name as content; only its path matters to the
                // tests.
                zip.write(entry.getBytes());
            }
        }
        // The installer finds the split through the application info's splitSourceDirs, so setting
        // it here is what makes it read this zip.
        RuntimeEnvironment.getApplication().getApplicationInfo().splitSourceDirs = new String[] {apk.getPath()};
    }

    /** Starts the installer and runs the main looper until it finishes or asks the user. */
    private static NuoActivityInstallAssets install() throws InterruptedException {
        NuoActivityInstallAssets installer = Robolectric.buildActivity(NuoActivityInstallAssets.class).setup().get();
        // Up to 2000 rounds with a 10 ms sleep, about 20 seconds, while the install runs off the
        // main thread.
        for (int i = 0; i < 2000 && !installer.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is itself an AlertDialog, so it is excluded: only a showing dialog of
            // another kind means the installer is waiting for the user.
            if (dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                break;
            }
            Thread.sleep(10);
        }
        return installer;
    }

    /** The only way on from the installer's dialogs is Quit, which cancels the install. */
    private static void quitEndsCancelled(NuoActivityInstallAssets installer) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that can't be cancelled leaves the positive button as the only way on.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(installer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(installer).getResultCode());
    }

    @Test
    public void unpacksTheAssetsOfTheApkAndItsSplitAndRecordsTheRevision() throws Exception {
        installSplit("lib/arm64/libgame.so");
        // 100,000 total, free and available blocks for the external folder, enough room for the
        // install.
        ShadowStatFs.registerStats(external, 100_000, 100_000, 100_000);
        NuoActivityInstallAssets installer = install();
        assertEquals(Activity.RESULT_OK, shadowOf(installer).getResultCode());
        try (InputStream shipped = installer.getAssets().open("Data/Pack00/validation")) {
            // The installed file must match, byte for byte, the asset shipped in the APK itself.
            assertArrayEquals(shipped.readAllBytes(), Files.readAllBytes(new File(data, "Pack00/validation").toPath()));
        }
        assertTrue(new File(data, "Defaults.ini").isFile());
        assertEquals(1 << 20, new File(data, "Pack01/level.bin").length());
        // The split's lib/arm64/libgame.so lies outside assets/, so nothing named lib may appear
        // in Data.
        assertFalse(new File(data, "lib").exists());
        // A successful install writes revision 1 both to the version file and to the default
        // preferences, and records Data as FileSystem's dataPath.
        assertEquals("1", new String(Files.readAllBytes(new File(data, "version").toPath())));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(installer).getInt(NuoActivityInstallAssets.PREFERENCE_ASSET_REVISION, 0));
        assertEquals(data.getPath(), installer.getSharedPreferences("FileSystem", 0).getString("dataPath", null));
    }

    @Test
    public void anEntryLeavingTheDataFolderAbortsTheInstall() throws Exception {
        // Mapped under Data, this entry resolves to Data/../../escape.txt, which is inside the
        // parent of the external folder.
        installSplit("assets/Data/../../escape.txt");
        ShadowStatFs.registerStats(external, 100_000, 100_000, 100_000);
        NuoActivityInstallAssets installer = install();
        assertTrue(installer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(installer).getResultCode());
        // The escape is rejected with a SecurityException logged under the tag NUO, and the
        // install is cancelled.
        assertTrue(ShadowLog.getLogsForTag("NUO").stream().anyMatch(log -> log.throwable instanceof SecurityException));
        assertFalse(new File(external.getParentFile(), "escape.txt").exists());
        // An aborted install writes neither the version file nor the revision preference.
        assertFalse(new File(data, "version").exists());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(installer).getInt(NuoActivityInstallAssets.PREFERENCE_ASSET_REVISION, 0));
    }

    @Test
    public void withoutRoomTheRequiredSizeIsShownAndQuitCancels() throws Exception {
        // Unlike the tests that install, this one registers no stats for the external folder, and
        // the split holds only the 1 MiB entry.
        installSplit();
        NuoActivityInstallAssets installer = install();
        // 1 MiB of assets in whole MB, plus 10 MB of headroom.
        String title = installer.getString(R.string.installer_dialog_insufficient_storage_space) + ": 11 "
                + installer.getString(R.string.installer_mb_required);
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        quitEndsCancelled(installer);
    }

    @Test
    public void anApkWithoutGameDataShowsMissingAssetsAndQuitCancels() throws Exception {
        // No split is registered in this test.
        NuoActivityInstallAssets installer = install();
        assertEquals(installer.getString(R.string.installer_missing_assets), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        quitEndsCancelled(installer);
    }
}
