/*
 * Contract for the Firebase backend, loaded by name in NuoAnalyticsFirebaseApi. Besides tracking
 * and user calls it exposes jsonToBundle, whose Bundle the Api hands back to callers as is.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

public interface INuoAnalyticsFirebaseImpl {

    void initialize(Activity activity, boolean eeaEnabled);
    boolean isAvailable();

    void onPause();
    void onResume();

    void trackCustomEvent(String eventName);
    void trackCustomEvent(String eventName, JSONObject props);
    void setUserID(String userID);
    void setUserProperty(String key, Object value);
    Bundle jsonToBundle(JSONObject propertiesJSON);

}
