/*
 * Main-thread checks that compare the calling thread's Looper with the main Looper. The assert
 * methods return true or throw IllegalStateException, while isOnMainThread only reports the
 * result.
 */
package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    /**
     * Handler bound to the main Looper, for posting work to the main thread from any thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean assertNotOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return true;
        }
        throw new IllegalStateException("On main thread when we should NOT be theres!");
    }

    public static boolean assertOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        throw new IllegalStateException("Not on main thread when we should be there!");
    }

    /** The same check, under the name the player event manager calls. */
    public static boolean assertOnMain() {
        return assertOnMainThread();
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
