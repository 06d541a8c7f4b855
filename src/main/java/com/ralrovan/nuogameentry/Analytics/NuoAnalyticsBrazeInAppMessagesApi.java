/*
 * Static facade over an optional Braze in-app message backend. onCreate loads the implementing
 * class by name, constructs it and initializes it with eeaEnabled true; a missing or
 * unconstructible class leaves mImpl null. Every later call goes through isAvailable, so without a
 * usable backend, void methods do nothing and the pause query reports false. The pause, resume and
 * test calls are passed straight to the backend, which keeps its own paused state.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;

import com.ralrovan.nuogameentry.NuoLog;

public class NuoAnalyticsBrazeInAppMessagesApi {
    /**
     * Shared by all static methods and set only by onCreate. Null means no backend.
     */
    private static INuoAnalyticsBrazeInAppMessagesImpl mImpl;

    private static final boolean LOG_ENABLED = true;

    /**
     * This works only after onCreate has set mImpl. It then repeats the backend's initialize with
     * the caller's flag.
     */
    public static void initialize(Activity activity, boolean eeaEnabled) {
        if (NuoAnalyticsBrazeInAppMessagesApi.isAvailable()) {
            mImpl.initialize(activity, eeaEnabled);
        }
    }

    public static boolean isAvailable() {
        return mImpl != null && mImpl.isAvailable();
    }

    public static void onCreate(Activity activity) {
        if (LOG_ENABLED) NuoLog.log("NuoAnalyticsBrazeInAppMessagesApi: onCreate");

        try {
            // Loading by name lets the build omit the backend class entirely;
            // ClassNotFoundException then simply disables this facade.
            Class mClass = Class.forName("com.ralrovan.nuogameentry.Analytics.NuoAnalyticsBrazeInAppMessagesImpl");
            mImpl = (INuoAnalyticsBrazeInAppMessagesImpl) mClass.newInstance();

            // Only the three caught exceptions clear mImpl; anything unchecked thrown from
            // initialize propagates.
            mImpl.initialize(activity, true /* eeaEnabled */);
        } catch (ClassNotFoundException e) {
            mImpl = null;
        } catch (IllegalAccessException e) {
            mImpl = null;
        } catch (InstantiationException e) {
            mImpl = null;
        }
    }

    public static void onResume() {
        if (isAvailable()) {
            mImpl.onResume();
        }
    }

    public static void onPause() {
        if (isAvailable()) {
            mImpl.onPause();
        }
    }

    public static void disable() {
        if (isAvailable()) {
            mImpl.disable();
        }
    }

    public static void enable() {
        if (isAvailable()) {
            mImpl.enable();
        }
    }

    /**
     * When no backend is available this reports false, so callers cannot tell "not paused" apart
     * from "no backend".
     */
    public static boolean isInAppMessagesPaused() {
        if (isAvailable()) {
            return mImpl.isInAppMessagesPaused();
        }
        return false;
    }

    public static void pauseInAppMessages() {
        if (isAvailable()) {
            mImpl.pauseInAppMessages();
        }
    }

    public static void resumeInAppMessages() {
        if (isAvailable()) {
            mImpl.resumeInAppMessages();
        }
    }

    public static void testMessage() {
        if (isAvailable()) {
            mImpl.testMessage();
        }
    }
}
