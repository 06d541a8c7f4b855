/*
 * Contract for Braze in-app messages. NuoAnalyticsBrazeInAppMessagesApi loads it by name and
 * forwards lifecycle, enable/disable and pause/resume calls while isAvailable holds.
 */
package com.ralrovan.nuogameentry.Analytics;

import android.app.Activity;

public interface INuoAnalyticsBrazeInAppMessagesImpl {

    void initialize(Activity activity, boolean eeaEnabled);
    boolean isAvailable();

    void disable();
    void enable();

    void onPause();
    void onResume();

    boolean isInAppMessagesPaused();
    void pauseInAppMessages();
    void resumeInAppMessages();

    void testMessage();
}
