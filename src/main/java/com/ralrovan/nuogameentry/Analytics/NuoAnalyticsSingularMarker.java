/*
 * Package-private contract for the Singular backend; NuoAnalyticsSingularApi casts the class it
 * loads by name to this type. Unlike the other backend contracts, it declares no isAvailable, and
 * configure takes a key, a secret and a URL.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;

import org.json.JSONObject;

interface NuoAnalyticsSingularMarker {

    void initialize(Activity activity, boolean eeaEnabled);

    void onPause();
    void onResume();

    void setOptInTracking(boolean isEnabled);
    void disable();

    void trackCustomEvent(String eventName);
    void trackCustomEvent(String eventName, JSONObject eventProperties);
    void trackPurchaseEvent(String eventToken, float revenue, int orderID);

    void configure(String apiKey, String secret, String customApiUrl);
    void setUserID(String id);
}
