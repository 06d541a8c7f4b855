/*
 * Forwards Android activity life-cycle events from one entry point to the app's service classes,
 * and hands a captured screenshot to sharing. initServices must run first, since it calls each
 * service's onCreate. Later resume and pause calls fan out to the VoIP client, video player,
 * analytics and in-app message services, while start and stop reach analytics only. All methods
 * are static and keep no state of their own.
 */
package com.ralrovan.nuogameentry.Services;

import android.app.Activity;

import com.ralrovan.nuogameentry.Analytics.NuoAnalyticsBrazeInAppMessagesApi;
import com.ralrovan.nuogameentry.NuoAnalytics;
import com.ralrovan.nuogameentry.NuoDirectReview;
import com.ralrovan.nuogameentry.NuoHelpers;
import com.ralrovan.nuogameentry.NuoLocalNotification;
import com.ralrovan.nuogameentry.NuoPushNotifications;
import com.ralrovan.nuogameentry.NuoShare;
import com.ralrovan.nuogameentry.RemoteConfig.NuoRemoteConfigApi;
import com.ralrovan.nuogameentry.VideoPlayer;
import com.ralrovan.nuogameentry.VoIP.NuoVoIPClientAgoraApi;

public class NuoServices {

    // ******************************************************************************
    // class NuoServices
    // forwards life cycle events to the individual service apis
    // ******************************************************************************

    // **************************************************************************************
    // STARTUP / SHUTDOWN
    // **************************************************************************************

    public static void initServices(Activity activity)
    {
        NuoDirectReview.onCreate(activity);
        NuoAnalytics.onCreate(activity);
        NuoRemoteConfigApi.onCreate(activity);
        // The VoIP wrapper also needs the application context. Creating it doesn't start its
        // engine: until NuoVoIPClientAgoraApi.startup is called with an app id, its availability
        // check stays false and its resume and pause forwards do nothing.
        NuoVoIPClientAgoraApi.onCreate(activity, activity.getApplicationContext());
        NuoLocalNotification.onCreate(activity);
        NuoPushNotifications.onCreate(activity);
        VideoPlayer.onCreate(activity);
        NuoShare.onCreate(activity);
        NuoAnalyticsBrazeInAppMessagesApi.onCreate(activity);
    }

    // **************************************************************************************
    // LIFE CYCLE
    // **************************************************************************************

    public static void noOp()
    {
    }

    public static void startAnalytics(Activity activity)
    {
        NuoAnalytics.onStart();
    }

    public static void resumeServices(Activity activity)
    {
        NuoVoIPClientAgoraApi.onResume();
        VideoPlayer.onResume(activity);
        NuoAnalytics.onResume();
        NuoAnalyticsBrazeInAppMessagesApi.onResume();
    }

    public static void pauseServices()
    {
        NuoAnalytics.onPause();
        // The VoIP pause mutes both microphone and remote audio without changing the saved mute
        // and deafen choices, which resumeServices restores.
        NuoVoIPClientAgoraApi.onPause();
        VideoPlayer.suspend();
        NuoAnalyticsBrazeInAppMessagesApi.onPause();
    }

    public static void stopAnalytics(Activity activity)
    {
        NuoAnalytics.onStop();
    }

    // **************************************************************************************
    // SHARING
    // **************************************************************************************

    // handle sharing screenshot
    public static void shareScreenshot()
    {
        if(NuoHelpers.getCurrentBitmap() != null) {
            NuoShare.presentScreenshot(NuoHelpers.getCurrentBitmap());
        }

        // Cleared even when no bitmap was present, so a later call never reshares the same
        // capture.
        NuoHelpers.clearCurrentBitmap();
    }

}
