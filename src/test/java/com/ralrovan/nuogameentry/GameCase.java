/*
 * Shared base for game tests. start() resets EngineStandIn and the once-a-process statics, then
 * builds and sets up NuoActivityGame through Robolectric and keeps its controller in a static
 * field so subclasses can drive the lifecycle. The other helpers work on the main looper and the
 * recorded engine calls: surface hands the view its surface and waits for frames, await polls a
 * condition, called checks the call log and find searches the view tree. end() runs after each
 * test to pause a live game and shut down the build configuration.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.PushNotifications.NotificationService;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test base: starts the game as the launcher does, each test as a new process (the engine stand-in and once-a-process statics cleared). */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
    /**
     * Static so that the static start() and each test body reach the same controller; end() sets
     * it back to null.
     */
    static ActivityController<NuoActivityGame> controller;

    static NuoActivityGame start() {
        EngineStandIn.reset();
        NuoHelpers.mSingleton = null;
        clear(NotificationService.class, "mSingleton");
        clear(NuoAccelerometerManager.class, "mSingleton");
        // FileProvider's sCache holds a map, so clear empties it in place instead of nulling the
        // field.
        clear(FileProvider.class, "sCache");
        controller = Robolectric.buildActivity(NuoActivityGame.class,
                new Intent(RuntimeEnvironment.getApplication(), NuoActivityGame.class)).setup();
        return controller.get();
    }

    @After
    public void end() {
        // A test may already have destroyed the activity, so only a live one is paused.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause();
        }
        controller = null;
        NuoBuildConfiguration.shutdown();
    }

    /**
     * Resets a static field by name. A Map is emptied in place, a boolean field is set to false
     * and any other field to null, because Field.set rejects null for a primitive. Reflection
     * failures become AssertionError, so the test fails without declaring checked exceptions.
     */
    static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            if (field.get(null) instanceof Map) {
                ((Map<?, ?>) field.get(null)).clear();
            } else {
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds. */
    static void await(BooleanSupplier condition) {
        // Up to 500 rounds of draining the main looper and sleeping 10 ms, about five seconds,
        // then a final check that fails the test if the condition still doesn't hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            LockSupport.parkNanos(10_000_000L);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The laid-out game view gets its 1280x720 surface; the engine then runs frames. */
    static void surface(NuoActivityGame game) {
        SurfaceView view = (SurfaceView) game.getNuoView();
        // Each callback registered on the fake holder gets surfaceCreated and then surfaceChanged,
        // the order in which a real surface arrives.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
            callback.surfaceChanged(view.getHolder(), 0, 1280, 720);
        }
        await(() -> EngineStandIn.count("NuoApplicationJNI.step") > 0);
    }

    /**
     * Exact match against the whole recorded call string, arguments included.
     */
    static boolean called(String call) {
        return EngineStandIn.calls().contains(call);
    }

    /** The last view of the type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first, and each later match replaces the earlier one. A matching
        // descendant therefore wins over root, and the last matching child wins over its siblings.
        // Example: if root matches and its only child matches, the child is returned.
        T found = type.isInstance(root) ? type.cast(root) : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T child = find(((ViewGroup) root).getChildAt(i), type);
            found = child != null ? child : found;
        }
        return found;
    }
}
