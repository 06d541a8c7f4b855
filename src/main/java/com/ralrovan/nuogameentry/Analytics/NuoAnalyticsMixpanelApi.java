/*
 * Static facade over an optional Mixpanel backend. onCreate loads the implementing class by name,
 * constructs it and initializes it with eeaEnabled false, unlike the other backend facades, which
 * pass true. A failed load or construction leaves mImpl null. Every other method forwards to the
 * backend only while isAvailable is true, so calls made before onCreate or without the backend
 * return silently. The backend also takes configure with a project token and name, an explicit
 * flushEvents, and several property setters whose values stay untyped Objects.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;

import org.json.JSONObject;

public class NuoAnalyticsMixpanelApi {
    /**
     * Shared backend instance, set only in onCreate. Null makes every method here return without
     * effect.
     */
    private static INuoAnalyticsMixpanelImpl mImpl;

    private static final boolean LOG_ENABLED = false;

    /**
     * Before onCreate this does nothing. Afterwards it calls the backend's initialize a second
     * time, replacing the false from onCreate with the caller's flag.
     */
    public static void initialize(Activity activity, boolean eeaEnabled) {
        if (NuoAnalyticsMixpanelApi.isAvailable()) {
            mImpl.initialize(activity, eeaEnabled);
        }
    }

    public static boolean isAvailable() {
        return mImpl != null && mImpl.isAvailable();
    }

    /**
     * Unlike the other facades, onCreate here writes no log line.
     */
    public static void onCreate(Activity activity) {
        try {
            Class mClass = Class.forName("com.ralrovan.nuogameentry.Analytics.NuoAnalyticsMixpanelImpl");
            // A missing class or one without an accessible no-argument constructor ends in the
            // catches below, which clear mImpl.
            mImpl = (INuoAnalyticsMixpanelImpl) mClass.newInstance();

            // Only the three caught exception types reset mImpl; an unchecked exception from
            // initialize escapes with mImpl still set.
            mImpl.initialize(activity, false /* eeaEnabled */);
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

    /**
     * Forwarded only when the backend is available; with no backend, nothing is flushed and no
     * error is raised.
     */
    public static void flushEvents() {
        if (isAvailable()) {
            mImpl.flushEvents();
        }
    }

    /**
     * Both strings go to the backend unchanged; the facade neither checks nor stores them.
     */
    public static void configure(String projectToken, String configuration) {
        if (isAvailable()) {
            mImpl.configure(projectToken, configuration);
        }
    }

    /* Disable Tracking */
    public static void disable() {
        if (isAvailable()) {
            mImpl.disable();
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

    /* User profiling */
    public static void setUserID(String userID) {
        if (isAvailable()) {
            mImpl.setUserID(userID);
        }
    }

    public static void setUserProperty(String key, Object object) {
        if (isAvailable()) {
            mImpl.setUserProperty(key, object);
        }
    }

    /**
     * These setters all pass Objects through untouched, so how values differ between
     * setUserProperty, setUserPropertyOnce and setSuperProperty depends on the backend.
     */
    public static void setUserPropertyOnce(String key, Object object) {
        if (isAvailable()) {
            mImpl.setUserPropertyOnce(key, object);
        }
    }

    public static void setSuperProperty(String key, Object object) {
        if (isAvailable()) {
            mImpl.setSuperProperty(key, object);
        }
    }

    public static void setOptInTracking(boolean optInTracking) {
        if (isAvailable()) {
            mImpl.setOptInTracking(optInTracking);
        }
    }

    /**
     * The step is a double, while the Braze facade takes an int.
     */
    public static void incrementUserProperty(String key, double value) {
        if (isAvailable()) {
            mImpl.incrementUserProperty(key, value);
        }
    }

}
