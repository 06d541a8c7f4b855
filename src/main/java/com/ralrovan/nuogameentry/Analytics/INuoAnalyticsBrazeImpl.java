/*
 * Contract for the Braze analytics backend, which NuoAnalyticsBrazeApi creates by class name and
 * calls through while isAvailable holds. The setUserProperty overload is chosen by the Java type
 * of the value: String, int, long or float.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;

import org.json.JSONObject;

public interface INuoAnalyticsBrazeImpl {

    void initialize(Activity activity, boolean eeaEnabled);
    boolean isAvailable();

    void disable();
    void enable();

    void setUserID(String userID);
    void setUserProperty(String key, String value);
    void setUserProperty(String key, int value);
    void setUserProperty(String key, long value);
    void setUserProperty(String key, float value);
    void setOptInTracking(boolean optInTracking);
    void incrementUserProperty(String key, int by);

    void onStart();
    void onStop();

    void customEvent(String eventName, JSONObject eventProperties);
    void purchaseEvent(String eventName, float revenue, int orderID);

}
