/*
 * Static facade over an optional Adjust backend. onCreate loads the implementing class by name,
 * builds it reflectively and initializes it with eeaEnabled set to true; if loading or
 * construction fails, the backend stays null. Every other method checks isAvailable first. Calls
 * made before onCreate, or when the class is absent or reports itself unavailable, return without
 * effect. All state lives in the single static mImpl shared by every caller.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralrovan.nuogameentry.NuoLog;

public class NuoAnalyticsAdjustApi {
    /**
     * Assigned only by onCreate, and replaced by a new instance on each call; null turns every
     * forwarding method into a no-op.
     */
    private static INuoAnalyticsAdjustImpl mImpl;

    private static final boolean LOG_ENABLED = true;

    /**
     * Before onCreate this does nothing. After onCreate it runs the backend's initialize a second
     * time, now with the caller's flag instead of the true that onCreate passed.
     */
    public static void initialize(Activity activity, boolean eeaEnabled) {
        if (NuoAnalyticsAdjustApi.isAvailable()) {
            mImpl.initialize(activity, eeaEnabled);
        }
    }

    public static boolean isAvailable() {
        // Both checks are needed: a loaded backend can still report itself unavailable, and the
        // null check keeps the second call from throwing.
        return mImpl != null && mImpl.isAvailable();
    }

    public static void onCreate(Activity activity) {
        if (LOG_ENABLED) NuoLog.log("NuoAnalyticsAdjustApi: onCreate");

        try {
            Class mClass = Class.forName("com.ralrovan.nuogameentry.Analytics.NuoAnalyticsAdjustImpl");
            // Class.newInstance needs an accessible no-argument constructor; when there is none,
            // the exceptions caught below clear mImpl.
            mImpl = (INuoAnalyticsAdjustImpl) mClass.newInstance();

            // Only the three caught exception types reset mImpl; an unchecked exception thrown by
            // initialize propagates and leaves the new instance in place.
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

    public static void onReceive(Context context, Intent intent) {
        if (isAvailable()) {
            mImpl.onReceive(context, intent);
        }
    }

    public static void onPause() {
        if (isAvailable()) {
            mImpl.onPause();
        }
    }

    public static void configure(String configurationName) {
        if (isAvailable()) {
            mImpl.configure(configurationName);
        }
    }

    public static void disable() {
        if (isAvailable()) {
            mImpl.disable();
        }
    }

    /* Tracking */
    public static void trackCustomEvent(String eventToken) {
        if (isAvailable()) {
            mImpl.trackCustomEvent(eventToken);
        }
    }

    public static void trackPurchaseEvent(String eventToken, float revenue, int orderID) {
        if (isAvailable()) {
            mImpl.trackPurchaseEvent(eventToken, revenue, orderID);
        }
    }

}
