/*
 * Contract for the Mixpanel backend, which NuoAnalyticsMixpanelApi loads by class name and calls
 * only while isAvailable holds. Property values arrive as Object, so each implementation decides
 * which runtime types it accepts; incrementUserProperty takes a double step.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;

import org.json.JSONObject;

public interface INuoAnalyticsMixpanelImpl {

    void initialize(Activity activity, boolean eeaEnabled);
    boolean isAvailable();

    void configure(String projectToken, String configuration);
    void disable();
    void onPause();
    void onResume();
    void flushEvents();

    void setUserID(String person);
    void setUserProperty(String key, Object object);
    void setUserPropertyOnce(String key, Object object);
    void setSuperProperty(String key, Object object);
    void setOptInTracking(boolean optInTracking);
    void incrementUserProperty(String key, double value);

    void trackCustomEvent(String eventToken);
    void trackCustomEvent(String eventToken, JSONObject properties);

}
