/*
 * Static facade over an optional Braze analytics backend, with the same load-then-forward pattern
 * as the other backend facades. onCreate must run first: it loads the implementing class by name,
 * constructs it and initializes it with eeaEnabled true, or leaves mImpl null when the class
 * cannot be loaded or built. Each public method then forwards to mImpl only when isAvailable is
 * true and otherwise returns silently. Lifecycle goes through onStart and onStop, enable and
 * disable switch the backend, and the user-profile and event methods pass their arguments through
 * unchanged.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;

import com.ralrovan.nuogameentry.NuoLog;

import org.json.JSONObject;

public class NuoAnalyticsBrazeApi {
    /**
     * Single shared backend instance. It is null until onCreate succeeds, and null again after a
     * failed load.
     */
    private static INuoAnalyticsBrazeImpl mImpl;

    private static final boolean LOG_ENABLED = true;

    /**
     * Without a prior successful onCreate this is a no-op. Otherwise it calls the backend's
     * initialize again with the caller's eeaEnabled value.
     */
    public static void initialize(Activity activity, boolean eeaEnabled) {
        if (NuoAnalyticsBrazeApi.isAvailable()) {
            mImpl.initialize(activity, eeaEnabled);
        }
    }

    public static boolean isAvailable() {
        return mImpl != null && mImpl.isAvailable();
    }

    public static void onCreate(Activity activity) {
        if (LOG_ENABLED) NuoLog.log("NuoAnalyticsBrazeApi: onCreate");

        try {
            Class mClass = Class.forName("com.ralrovan.nuogameentry.Analytics.NuoAnalyticsBrazeImpl");
            // A class that is missing, abstract, or lacks an accessible no-argument constructor
            // ends in one of the catches below and nulls mImpl.
            mImpl = (INuoAnalyticsBrazeImpl) mClass.newInstance();

            // Exceptions thrown here that are not among the three caught types escape onCreate
            // with mImpl already assigned.
            mImpl.initialize(activity, true /* eeaEnabled */);
        } catch (ClassNotFoundException e) {
            mImpl = null;
        } catch (IllegalAccessException e) {
            mImpl = null;
        } catch (InstantiationException e) {
            mImpl = null;
        }
    }

    /**
     * This backend hooks onStart/onStop, while the other facades use onPause/onResume, so the host
     * activity must call these from the matching callbacks.
     */
    public static void onStart() {
        if (isAvailable()) {
            mImpl.onStart();
        }
    }

    public static void onStop() {
        if (isAvailable()) {
            mImpl.onStop();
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

    /* User Profiling */
    public static void setUserID(String userID) {
        if (isAvailable()) {
            mImpl.setUserID(userID);
        }
    }

    /**
     * The four setUserProperty overloads keep the value's Java type all the way to the backend; a
     * value of 5 passed as int and as long reaches different backend methods.
     */
    public static void setUserProperty(String key, String value) {
        if (isAvailable()) {
            mImpl.setUserProperty(key, value);
        }
    }

    public static void setUserProperty(String key, int value) {
        if (isAvailable()) {
            mImpl.setUserProperty(key, value);
        }
    }

    public static void setUserProperty(String key, long value) {
        if (isAvailable()) {
            mImpl.setUserProperty(key, value);
        }
    }

    public static void setUserProperty(String key, float value) {
        if (isAvailable()) {
            mImpl.setUserProperty(key, value);
        }
    }

    public static void setOptInTracking(boolean optInTracking) {
        if (isAvailable()) {
            mImpl.setOptInTracking(optInTracking);
        }
    }

    /**
     * The step is an int, so fractional increments are not possible through this path.
     */
    public static void incrementUserProperty(String key, int by) {
        if (isAvailable()) {
            mImpl.incrementUserProperty(key, by);
        }
    }

    /* Tracking */
    public static void customEvent(String eventName, JSONObject eventProperties) {
        if (isAvailable()) {
            mImpl.customEvent(eventName, eventProperties);
        }
    }

    /**
     * The revenue float and the integer order id are forwarded untouched; the facade does no
     * rounding or validation.
     */
    public static void purchaseEvent(String eventName, float revenue, int orderID) {
        if (isAvailable()) {
            mImpl.purchaseEvent(eventName, revenue, orderID);
        }
    }

}
