/*
 * Static facade over an optional Firebase backend. onCreate loads the implementing class by name,
 * constructs it and initializes it with eeaEnabled true; if the class is missing or cannot be
 * constructed, mImpl stays null. All other methods are guarded by isAvailable, so with no usable
 * backend the void calls do nothing and jsonToBundle yields null. Event, user-id and user-property
 * calls are passed to the backend as given.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;
import android.os.Bundle;

import com.ralrovan.nuogameentry.NuoLog;

import org.json.JSONObject;

public class NuoAnalyticsFirebaseApi {
    /**
     * Single static backend for the process. It is set by onCreate and read by every other method.
     */
    private static INuoAnalyticsFirebaseImpl mImpl;

    private static final boolean LOG_ENABLED = true;

    /**
     * Has effect only after onCreate. It then calls the backend's initialize again with the
     * caller's eeaEnabled value.
     */
    public static void initialize(Activity activity, boolean eeaEnabled) {
        if (NuoAnalyticsFirebaseApi.isAvailable()) {
            mImpl.initialize(activity, eeaEnabled);
        }
    }

    public static boolean isAvailable() {
        return mImpl != null && mImpl.isAvailable();
    }

    public static void onCreate(Activity activity) {
        if (LOG_ENABLED) NuoLog.log("NuoAnalyticsFirebaseApi: onCreate");

        try {
            Class mClass = Class.forName("com.ralrovan.nuogameentry.Analytics.NuoAnalyticsFirebaseImpl");
            // Class.newInstance needs an accessible no-argument constructor; otherwise
            // InstantiationException or IllegalAccessException is caught below and mImpl becomes
            // null.
            mImpl = (INuoAnalyticsFirebaseImpl) mClass.newInstance();

            // Unchecked exceptions from initialize are not caught here and leave mImpl assigned.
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

    /* Tracking */
    public static void trackCustomEvent(String eventName) {
        if (isAvailable()) {
            mImpl.trackCustomEvent(eventName);
        }
    }

    public static void trackCustomEvent(String eventName, JSONObject eventProperties) {
        if (isAvailable()) {
            mImpl.trackCustomEvent(eventName, eventProperties);
        }
    }

    public static void setUserID(String userID) {
        if (isAvailable()) {
            mImpl.setUserID(userID);
        }
    }

    /**
     * The value goes through as Object, so any type checking or conversion is left to the backend.
     */
    public static void setUserProperty(String key, Object value) {
        if (isAvailable()) {
            mImpl.setUserProperty(key, value);
        }
    }

    /**
     * The conversion is done entirely by the backend. Callers must handle a null result whenever
     * the backend is unavailable.
     */
    public static Bundle jsonToBundle(JSONObject propertiesJSON){
        if (isAvailable()) {
            return mImpl.jsonToBundle(propertiesJSON);
        }
        return null;
    }
}
