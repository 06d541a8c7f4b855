/*
 * Drives NuoActivityLauncher from a deep-link VIEW intent, with the device's total memory and the
 * main-looper time set by the launch helper, and checks each way the launch chain can end. On an
 * x86_64 arch it finishes at once; when the library flag is false it shows a blocking
 * data-not-found dialog; on a 1024 MB device it shows a RAM dialog once the delayed step runs;
 * otherwise the game is started for result with the deep link. The last two tests feed activity
 * results to see which request codes start the game again and which game result closes the
 * launcher.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** L2–L5, L8: the launch chain, from the arch and library gates through the licence check and the device minimums to the game. */
@RunWith(RobolectricTestRunner.class)
public class NuoActivityLauncherTest {
    /**
     * The deep link the launcher is started with; the game intent must carry its string form under
     * the extra "deeplink".
     */
    private static final Uri LINK = Uri.parse("nuogame://open/level/3");

    /**
     * Calls NuoBuildConfiguration.shutdown after every test, because each test builds a new
     * launcher in the same JVM.
     */
    @After
    public void freshConfiguration() {
        NuoBuildConfiguration.shutdown();
    }

    /** Starts the launcher from a deep link on a device with ramMb of memory and lets waitMs pass. */
    private static NuoActivityLauncher launch(long ramMb, long waitMs) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Megabytes become bytes by a 20-bit shift, so 4096 MB gives 4096 × 1,048,576 =
        // 4,294,967,296 bytes; ramMb is a long, so sizes past 2 GiB do not overflow.
        memory.totalMem = ramMb << 20;
        // Half the total is reported as available; the tests only vary the total.
        memory.availMem = memory.totalMem / 2;
        Context app = RuntimeEnvironment.getApplication();
        // The memory info is set on the shadow before the activity is built, so whatever the
        // launcher reads from ActivityManager reflects ramMb.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // setup() runs the lifecycle from create to resume at once, while anything the launcher
        // posts with a delay is still pending.
        NuoActivityLauncher launcher = Robolectric.buildActivity(NuoActivityLauncher.class, new Intent(Intent.ACTION_VIEW, LINK)).setup().get();
        // Advances the paused main looper by waitMs and runs the delayed posts that fall due; a
        // wait of 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        return launcher;
    }

    @Test
    public void anX86DeviceEndsTheTaskAtOnce() {
        // The real value is kept so the finally block can restore it for later tests in the same
        // JVM.
        String arch = System.getProperty("os.arch");
        // With 4096 MB and a 3000 ms wait the RAM and delayed steps would be passed, so finishing
        // here comes from the arch check alone.
        System.setProperty("os.arch", "x86_64");
        try {
            NuoActivityLauncher launcher = launch(4096, 3000);
            assertTrue(launcher.isFinishing());
            // No dialog and no started game: the launcher finishes without showing anything.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        } finally {
            System.setProperty("os.arch", arch);
        }
    }

    @Test
    public void withoutTheEngineLibrariesOnlyGameDataNotFoundIsShown() throws Exception {
        // Under Robolectric System.loadLibrary is a no-op, so a failed load is set where NuoApplication keeps it.
        Field loaded = NuoApplication.class.getDeclaredField("sLoadedLibraries");
        // The field is reached by reflection, and null is the receiver for a static field.
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        NuoActivityLauncher launcher = launch(4096, 3000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.launcher_game_data_not_found), shadowOf(dialog).getMessage().toString());
        // The dialog cannot be dismissed with back or an outside tap, so its positive button is
        // the only way out.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so anything the click queued has run before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theDelayedLicenceCheckLeadsToTheRamDialogOnASmallDevice() {
        // With no wait nothing is shown yet; the RAM dialog appears only after a further 2000 ms,
        // and 1024 MB is below the minimum.
        NuoActivityLauncher launcher = launch(1024, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.minimum_requirements_ram_title), shadowOf(dialog).getTitle().toString());
        assertEquals(launcher.getString(R.string.minimum_requirements_ram_explanation), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        // On the RAM dialog it is the negative button that closes the launcher.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aDeviceMeetingTheMinimumsGetsDefaultsIniAndTheGameWithTheDeepLink() throws Exception {
        // 4096 MB meets the RAM minimum and 2000 ms lets the delayed step run, so the game has
        // already been started when the helper returns.
        NuoActivityLauncher launcher = launch(4096, 2000);
        IntentForResult game = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(NuoActivityGame.class.getName(), game.intent.getComponent().getClassName());
        // The game is started with request code 2, the code the result tests below key on.
        assertEquals(2, game.requestCode);
        assertEquals(LINK.toString(), game.intent.getStringExtra("deeplink"));
        // By the time the game starts, the bundled Common/Defaults.ini has been copied byte for
        // byte to Data/Defaults.ini under the external files directory.
        try (InputStream shipped = launcher.getAssets().open("Common/Defaults.ini")) {
            File installed = new File(launcher.getExternalFilesDir(null), "Data/Defaults.ini");
            assertArrayEquals(shipped.readAllBytes(), Files.readAllBytes(installed.toPath()));
        }
        // Back while the game is running does not finish the launcher.
        launcher.onBackPressed();
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void onlyTheGameResult24534ClosesTheLauncher() {
        NuoActivityLauncher launcher = launch(4096, 2000);
        Intent game = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // RESULT_OK (-1) and an arbitrary 7 from the game are ignored; only 24534 finishes the
        // launcher.
        shadowOf(launcher).receiveResult(game, Activity.RESULT_OK, new Intent());
        shadowOf(launcher).receiveResult(game, 7, new Intent());
        assertFalse(launcher.isFinishing());
        shadowOf(launcher).receiveResult(game, 24534, new Intent());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void installerOkAndRequests3And4StartTheGameAndAnInstallerCancelCloses() {
        NuoActivityLauncher launcher = launch(4096, 0);
        // Requests 1, 3 and 4 with RESULT_OK each start the game again under code 2; each loop
        // pass takes one start off the shadow's queue, so each pass checks its own start.
        for (int request : new int[] {1, 3, 4}) {
            shadowOf(launcher).callOnActivityResult(request, Activity.RESULT_OK, new Intent());
            assertEquals(2, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
        }
        assertFalse(launcher.isFinishing());
        // The same request 1 with RESULT_CANCELED finishes the launcher instead of starting the
        // game.
        shadowOf(launcher).callOnActivityResult(1, Activity.RESULT_CANCELED, new Intent());
        assertTrue(launcher.isFinishing());
    }
}
