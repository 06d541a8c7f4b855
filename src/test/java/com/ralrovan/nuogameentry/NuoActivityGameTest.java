/*
 * Runs NuoActivityGame directly, not through GameCase, with its own setup that resets
 * EngineStandIn and the NotificationService singleton before each test and pauses a live game
 * after it. Tests read the engine's behaviour from EngineStandIn's call log. called returns the
 * position of the first call with a given prefix, so comparing positions checks order and a bare
 * call checks presence. surface plays the window manager's part, and await waits on the engine's
 * own threads. The cases cover boot order and the splash, pause and resume, input, permission
 * answers, the launcher's deep link, the render thread's queue and forceClose.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.PushNotifications.NotificationService;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystem;

/** L9–L14: the game hosts the engine (the stand-in of stubs/shadows): boot, lifecycle, input, permissions, deep link, force close. */
@RunWith(RobolectricTestRunner.class)
public class NuoActivityGameTest {
    private static final String LINK = "nuogame://open/level/3";

    private ActivityController<NuoActivityGame> controller;

    @Before
    public void freshProcess() throws Exception {
        // Only EngineStandIn and the notification singleton are reset here, fewer statics than
        // GameCase.start clears.
        EngineStandIn.reset();
        // The notification service is made once a process; each test is a new process.
        Field service = NotificationService.class.getDeclaredField("mSingleton");
        service.setAccessible(true);
        service.set(null, null);
    }

    @After
    public void stopTheRenderLoop() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause();
        }
        NuoBuildConfiguration.shutdown();
    }

    private NuoActivityGame start(Intent intent) {
        controller = Robolectric.buildActivity(NuoActivityGame.class, intent).setup();
        return controller.get();
    }

    private NuoActivityGame start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), NuoActivityGame.class));
    }

    /** What the window manager does once the game's view is laid out: gives it a 1280x720 surface; then waits for frames. */
    private static void surface(NuoActivityGame game) {
        SurfaceView view = (SurfaceView) game.getNuoView();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
            callback.surfaceChanged(view.getHolder(), 0, 1280, 720);
        }
        await(() -> EngineStandIn.count("NuoApplicationJNI.step") > 0);
    }

    /** Runs the main looper until the condition holds (the engine works on its own threads). */
    private static void await(BooleanSupplier condition) {
        // Twice GameCase's limit: up to 1000 rounds of 10 ms, about ten seconds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000L);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Prefix match, so a call can be found without spelling out all its arguments. Throws with the
     * whole log when the call is absent, which makes a bare call an assertion.
     */
    private static int called(String call) {
        List<String> calls = EngineStandIn.calls();
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i).startsWith(call)) {
                return i;
            }
        }
        throw new AssertionError("the engine got no " + call + " in " + calls);
    }

    @Test
    public void bootsTheEngineInOrderUnderTheSplashThatGoesOnceItRunsAndEndsWhenTheEngineQuits() {
        NuoActivityGame game = start();
        // Two children before the surface exists and one once the engine runs, so the extra layer
        // is removed only after frames begin.
        assertEquals(2, game.mFrameLayout.getChildCount());
        surface(game);
        await(() -> game.mFrameLayout.getChildCount() == 1);
        String data = new File(game.getExternalFilesDir(null), "Data").getPath();
        // Each pair of positions is compared, so the chain holds only if the calls came in this
        // order: JVM set up, data path mounted, app started, graphics API chosen, then startup
        // with the surface's 1280x720.
        assertTrue(called("NuoApplicationJNI.initJVM(") < called("NuoApplicationJNI.mountDataPath(\"" + data + "\"")
                && called("NuoApplicationJNI.mountDataPath(") < called("NuoApplicationJNI.startupApp()")
                && called("NuoApplicationJNI.startupApp()") < called("NuoApplicationJNI.getGraphicsAPI()")
                && called("NuoApplicationJNI.getGraphicsAPI()") < called("NuoApplicationJNI.startup(1280, 720)"));
        // The engine asking to exit ends the activity with RESULT_CLOSED.
        EngineStandIn.requestExit();
        await(game::isFinishing);
        assertEquals(NuoActivityGame.RESULT_CLOSED, shadowOf(game).getResultCode());
    }

    @Test
    public void pauseAndResumeSuspendTheEngineAndHoldTheWakeLockAndDestroyShutsItDown() {
        NuoActivityGame game = start();
        surface(game);
        // The wake lock follows the lifecycle: held while resumed, released on pause, taken again
        // on resume.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        controller.pause();
        assertFalse(wakeLock.isHeld());
        await(() -> EngineStandIn.count("NuoApplicationJNI.suspend") == 1);
        // Bare calls to called assert presence: audio is muted on pause and unmuted on resume,
        // both with the argument 250.
        called("NuoApplicationJNI.muteAudio(true, 250)");
        controller.resume();
        assertTrue(wakeLock.isHeld());
        await(() -> EngineStandIn.count("NuoApplicationJNI.resume") == 1);
        called("NuoApplicationJNI.muteAudio(false, 250)");
        controller.pause().stop().destroy();
        // Destruction runs the startup steps in reverse: shutdown, then shutdownApp, then
        // uninitJVM.
        assertTrue(called("NuoApplicationJNI.shutdown()") < called("NuoApplicationJNI.shutdownApp()")
                && called("NuoApplicationJNI.shutdownApp()") < called("NuoApplicationJNI.uninitJVM()"));
    }

    @Test
    public void touchKeysAndBackGoToTheEngine() {
        NuoActivityGame game = start();
        surface(game);
        long now = SystemClock.uptimeMillis();
        // A down touch at (10, 20) is consumed and reaches the engine with its coordinates as
        // floats.
        assertTrue(game.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 20f, 0)));
        called("NuoApplicationJNI.touchEvent(0, 0, false, 10.0, 20.0)");
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE)));
        called("NuoApplicationJNI.keyDownEvent(" + KeyEvent.KEYCODE_SPACE + ")");
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        called("NuoApplicationJNI.backEvent()");
        // Back is forwarded as backEvent and consumed, so it doesn't finish the game.
        assertFalse(game.isFinishing());
    }

    @Test
    public void permissionAnswersReachTheEngineAndADenialIsExplainedFirst() {
        NuoActivityGame game = start();
        NuoActivityGame.askRequiredPermissions();
        // The required-permission callback reaches the engine with true directly after
        // askRequiredPermissions.
        called("NuoRuntimePermissions.finishedAskingRequiredPermissionsCallback(true)");
        NuoActivityGame.askOptionalPermissions(new ArrayList<>(Collections.singletonList(Manifest.permission.RECORD_AUDIO)), false);
        PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // A denial doesn't go to the engine at once. A dialog explains it first, and only its
        // positive button sends false.
        game.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.launcher_permissions_optionals_denied_title), shadowOf(dialog).getTitle().toString());
        assertEquals(-1, EngineStandIn.calls().indexOf("NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback(false)"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        called("NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback(false)");
        // A later grant for the same request code sends true.
        game.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        called("NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback(true)");
    }

    @Test
    public void theDeepLinkFromTheLauncherIsSignalledToTheEngine() {
        NuoActivityGame game = start(new Intent(RuntimeEnvironment.getApplication(), NuoActivityGame.class).putExtra("deeplink", LINK));
        surface(game);
        // The launcher's deeplink extra reaches the engine as a signalNative call once frames run.
        await(() -> EngineStandIn.calls().contains("NotificationService.signalNative(8, \"" + LINK + "\", null, null)"));
    }

    @Test
    public void theRenderThreadRunsOneFrameChainAndReleasesTheSurfaceBetweenItsMessages() throws Exception {
        NuoActivityGame game = start();
        surface(game);
        SurfaceView view = (SurfaceView) game.getNuoView();
        // Reflection reaches the view's render thread and its messageHandler to get the render
        // looper.
        Field thread = NuoViewVK.class.getDeclaredField("mRenderThread");
        thread.setAccessible(true);
        Field handler = thread.getType().getDeclaredField("messageHandler");
        handler.setAccessible(true);
        Looper looper = ((Handler) handler.get(thread.get(view))).getLooper();
        // The render looper is paused so that its messages stay queued. surfaceChanged then runs a
        // second time, and the queue is dumped as text.
        shadowOf(looper).pause();
        ((SurfaceHolder.Callback) view).surfaceChanged(view.getHolder(), 0, 1280, 720);
        StringBuilder queue = new StringBuilder();
        looper.dump(queue::append, "");
        // Splitting with limit -1 keeps empty trailing parts, so the number of pieces minus one is
        // the number of occurrences. For example, a dump with one " what=2 " splits into two
        // pieces and gives 1. The repeated surfaceChanged must leave only one such message.
        assertEquals(1, queue.toString().split(" what=2 ", -1).length - 1);
        ((SurfaceHolder.Callback) view).surfaceDestroyed(view.getHolder());
        // Still zero while the looper is paused: the surface is released on the render thread when
        // it reaches its queue, not inside the surfaceDestroyed callback.
        assertEquals(0, EngineStandIn.count("NuoApplicationJNI.destroySurfaceForVulkan"));
        shadowOf(looper).unPause();
        // After the looper is unpaused, the release happens exactly once.
        await(() -> EngineStandIn.count("NuoApplicationJNI.destroySurfaceForVulkan") == 1);
    }

    /** Stops the process exit that forceClose ends with, so that the test runner lives on (not instrumented: it runs inside Robolectric's own calls). */
    @DoNotInstrument
    static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission permission) {
            // Runtime.exit checks the permission "exitVM." plus the status, so only process exit
            // is refused. Every other check passes, which lets the previous manager be restored.
            if (permission.getName().startsWith("exitVM")) {
                throw new SecurityException(permission.getName());
            }
        }
    }

    @Test
    public void forceCloseSchedulesTheLauncherIn500MsAndEndsWith24534() {
        NuoActivityGame game = start();
        // The previous manager is saved and put back in finally, so it is restored even when fail
        // throws.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            NuoHelpers.forceClose(game, true);
            fail("forceClose returned without ending the process");
        } catch (SecurityException exit) {
            // "exitVM.0" shows forceClose tried to exit with status 0.
            assertEquals("exitVM.0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // The alarm is a wall-clock RTC alarm set exactly 500 ms after Robolectric's current time,
        // and its pending intent opens NuoActivityLauncher.
        assertEquals(ShadowSystem.currentTimeMillis() + 500, alarm.triggerAtTime);
        assertEquals(NuoActivityLauncher.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(game.isFinishing());
        assertEquals(NuoActivityGame.RESULT_CLOSED, shadowOf(game).getResultCode());
    }
}
