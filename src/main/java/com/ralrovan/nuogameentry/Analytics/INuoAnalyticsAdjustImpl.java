/*
 * Contract for the Adjust tracking backend. NuoAnalyticsAdjustApi loads a class by name, casts it
 * to this type and forwards lifecycle, configuration and event calls only while isAvailable
 * returns true.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface INuoAnalyticsAdjustImpl {

    void initialize(Activity activity, boolean gdprEnabled);
    boolean isAvailable();

    void configure(String configurationName);
    void disable();

    void onPause();
    void onResume();
    void onReceive(Context context, Intent intent);

    void trackCustomEvent(String eventToken);
    void trackPurchaseEvent(String eventToken, float revenue, int orderID);

}
