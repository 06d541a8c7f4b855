/*
 * Static facade over an optional Singular backend, typed by the package-private
 * NuoAnalyticsSingularMarker. onCreate logs, loads the implementing class by name, constructs it
 * and calls its initialize with eeaEnabled true, or leaves mImpl null if loading or construction
 * fails. Every other method is guarded by isAvailable, which here returns false without consulting
 * mImpl. As a result, configure, tracking, user-id and lifecycle calls return without reaching the
 * backend, even after a successful onCreate.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;

import com.ralrovan.nuogameentry.NuoLog;

import org.json.JSONObject;

public class NuoAnalyticsSingularApi {
    /**
     * Typed by the marker interface, which declares no isAvailable, so availability cannot be
     * asked of the instance.
     */
    private static NuoAnalyticsSingularMarker mImpl;

    private static final boolean LOG_ENABLED = true;

    /**
     * With isAvailable as written, this never reaches mImpl, whether or not onCreate succeeded.
     */
    public static void initialize(Activity activity, boolean eeaEnabled) {
        if (NuoAnalyticsSingularApi.isAvailable()) {
            mImpl.initialize(activity, eeaEnabled);
        }
    }

    public static boolean isAvailable() {
        return false;
    }

    public static void onCreate(Activity activity) {
        if (LOG_ENABLED) NuoLog.log("NuoAnalyticsSingularApi: onCreate");

        try {
            Class mClass = Class.forName("com.ralrovan.nuogameentry.Analytics.NuoAnalyticsSingularImpl");
            // Class.newInstance needs an accessible no-argument constructor; a missing class, or
            // one that cannot be constructed, ends in the catches below, which null mImpl.
            mImpl = (NuoAnalyticsSingularMarker) mClass.newInstance();

            // Unlike the guarded methods, this call reaches the backend directly, so onCreate is
            // the one path that runs backend code.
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

    public static void setOptInTracking(boolean isEnabled) {
        if (isAvailable()) {
            mImpl.setOptInTracking(isEnabled);
        }
    }

    public static void disable() {
        if (isAvailable()) {
            mImpl.disable();
        }
    }

    /* Tracking */
    public static void trackCustomEvent(String eventname) {
        if (isAvailable()) {
            mImpl.trackCustomEvent(eventname);
        }
    }

    public static void trackCustomEvent(String eventName, JSONObject eventProperties) {
        if (isAvailable()) {
            mImpl.trackCustomEvent(eventName, eventProperties);
        }
    }

    public static void trackPurchaseEvent(String eventToken, float revenue, int orderID) {
        if (isAvailable()) {
            mImpl.trackPurchaseEvent(eventToken, revenue, orderID);
        }
    }

    /**
     * The key, secret and URL are passed through untouched, and only when isAvailable allows it.
     */
    public static void configure(String apiKey, String secret, String customApiUrl) {
        if (isAvailable()) {
            mImpl.configure(apiKey, secret, customApiUrl);
        }
    }

    public static void setUserID(String id) {
        if (isAvailable()) {
            mImpl.setUserID(id);
        }
    }
}
