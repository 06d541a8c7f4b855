/*
 * Static facade that forwards analytics calls to per-provider wrappers: Adjust, Braze under the
 * appboy names, Firebase, Leanplum, Mixpanel, Singular and Amplitude. onCreate stores the activity
 * in a singleton that the enable methods for Leanplum, Mixpanel, Singular and Amplitude read, so
 * it has to run before them. Lifecycle calls fan out to several providers at once, while every
 * other method passes its arguments unchanged to a single provider.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;

import com.ralrovan.nuogameentry.Analytics.NuoAnalyticsAdjustApi;
import com.ralrovan.nuogameentry.Analytics.NuoAnalyticsBrazeApi;
import com.ralrovan.nuogameentry.Analytics.NuoAnalyticsFirebaseApi;
import com.ralrovan.nuogameentry.Analytics.NuoAnalyticsMixpanelApi;
import com.ralrovan.nuogameentry.Analytics.NuoAnalyticsSingularApi;

import org.json.JSONObject;

public class NuoAnalytics
{
    /**
     * Replaced on every onCreate call, so the most recently passed activity is the one handed to
     * providers by later enable calls.
     */
    private static NuoAnalytics mSingleton = null;

    private Activity mActivity = null;

    // Ensure the class is only instatiable from the static onCreate routine.
    private NuoAnalytics(Activity activity)
    {
        mActivity = activity;
    };


    
    //
    // Unified Data Analytics
    //

    public static void onCreate(Activity activity)
    {
        mSingleton = new NuoAnalytics(activity);
    }
    
    /**
     * Pause and resume go to Adjust, Singular, Mixpanel and Firebase in that order; Braze is not
     * included and receives only the start and stop calls.
     */
    public static void onPause()
    {
        NuoAnalyticsAdjustApi.onPause();
        NuoAnalyticsSingularApi.onPause();
        NuoAnalyticsMixpanelApi.onPause();
        NuoAnalyticsFirebaseApi.onPause();
    }

    public static void onResume()
    {
        NuoAnalyticsAdjustApi.onResume();
        NuoAnalyticsSingularApi.onResume();
        NuoAnalyticsMixpanelApi.onResume();
        NuoAnalyticsFirebaseApi.onResume();
    }

    public static void onStart()
    {
        NuoAnalyticsBrazeApi.onStart();
    }

    public static void onStop()
    {
        NuoAnalyticsBrazeApi.onStop();
    }
    

    
    //
    // Adjust Data Analytics
    //
    
    public static void disableAdjust()
    {
        NuoAnalyticsAdjustApi.disable();
    }
    
    public static void trackCustomEventAdjust(String eventIdentifier)
    {
        NuoAnalyticsAdjustApi.trackCustomEvent(eventIdentifier);
    }
    
    public static void trackPurchaseEventAdjust(String eventIdentifier, float priceUSD, int quantity)
    {
        NuoAnalyticsAdjustApi.trackPurchaseEvent(eventIdentifier, priceUSD, quantity);
    }



    //
    // Appboy Data Analytics
    //
    
    static void appboySetOptInTracking(boolean enabled)
    {
        // Package-private, as are the Mixpanel and Singular opt-in setters, so only classes in
        // this package can change tracking consent through the facade.
        NuoAnalyticsBrazeApi.setOptInTracking(enabled);
    }
    
    public static void disableAppboy()
    {
        NuoAnalyticsBrazeApi.disable();
    }

    public static void enableAppboy()
    {
        NuoAnalyticsBrazeApi.enable();
    }

    public static void appboyCustomEvent(String event, JSONObject properties)
    {
        NuoAnalyticsBrazeApi.customEvent(event, properties);
    }

    public static void appboyPurchaseEvent(String productId, float price, int quantity)
    {
        NuoAnalyticsBrazeApi.purchaseEvent(productId, price, quantity);
    }

    public static void appboyIncrementUserProperty(String property, int value)
    {
        NuoAnalyticsBrazeApi.incrementUserProperty(property, value);
    }

    public static void appboySetUserID(String userId)
    {
        NuoAnalyticsBrazeApi.setUserID(userId);
    }

    public static void appboySetUserProperty(String property, int value)
    {
        NuoAnalyticsBrazeApi.setUserProperty(property, value);
    }

    /**
     * Overloads resolve on the static argument type: an int picks the int version and a long picks
     * this one, so a value such as 5000000000L reaches the wrapper at full width instead of being
     * narrowed.
     */
    public static void appboySetUserProperty(String property, long value)
    {
        NuoAnalyticsBrazeApi.setUserProperty(property, value);
    }
    
    public static void appboySetUserProperty(String property, float value)
    {
        NuoAnalyticsBrazeApi.setUserProperty(property, value);
    }

    public static void appboySetUserProperty(String property, String value)
    {
        NuoAnalyticsBrazeApi.setUserProperty(property, value);
    }

    
    
    //
    // Firebase Data Analytics
    //
    
    public static void firebaseCustomEvent(String event)
    {
        NuoAnalyticsFirebaseApi.trackCustomEvent(event);
    }

    public static void firebaseCustomEvent(String event, JSONObject properties)
    {
        NuoAnalyticsFirebaseApi.trackCustomEvent(event, properties);
    }

    public static void firebaseSetUserID(String userId)
    {
        NuoAnalyticsFirebaseApi.setUserID(userId);
    }
    
    /**
     * Typed Object, so any boxed number, string or other object reaches the Firebase wrapper
     * unchanged; which types are accepted is decided there.
     */
    public static void firebaseSetUserProperty(String property, Object value)
    {
        NuoAnalyticsFirebaseApi.setUserProperty(property, value);
    }
    
    
    
    //
    // Leanplum Data Analytics
    //
    
    public static void enableLeanplum(String appId, String accessKey, boolean isDevMode)
    {
        // If onCreate has not run, mSingleton is null; the resulting NullPointerException is
        // caught and printed, so Leanplum stays unconfigured without a crash. The catch also
        // swallows any NullPointerException raised inside configure itself.
        try
        {
            NuoLeanplumApi.configure(mSingleton.mActivity, appId, accessKey, isDevMode);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    public static void disableLeanplum()
    {
        NuoLeanplumApi.disable();
    }

    public static void leanplumCustomEvent(String event, JSONObject properties)
    {
        NuoLeanplumApi.customEvent(event, properties);
    }

    public static void leanplumPurchaseEvent(String productId, float price, int quantity)
    {
        NuoLeanplumApi.purchaseEvent(productId, price, quantity);
    }

    public static void leanplumSetUserID(String userId)
    {
        NuoLeanplumApi.setUserID(userId);
    }

    public static void leanplumSetUserProperty(String property, int value)
    {
        NuoLeanplumApi.setUserProperty(property, value);
    }

    public static void leanplumSetUserProperty(String property, float value)
    {
        NuoLeanplumApi.setUserProperty(property, value);
    }

    public static void leanplumSetUserProperty(String property, String value)
    {
        NuoLeanplumApi.setUserProperty(property, value);
    }

    

    //
    // Mixpanel Data Analytics
    //

    public static void enableMixpanel(String mixpanelProjectToken, String pushSenderId)
    {
        // This call has no catch, unlike the Leanplum and Amplitude enables, so calling it before
        // onCreate throws NullPointerException to the caller. The wrapper receives the activity
        // before configure is called.
        NuoAnalyticsMixpanelApi.onCreate(mSingleton.mActivity);
        NuoAnalyticsMixpanelApi.configure(mixpanelProjectToken, pushSenderId);
    }

    public static void disableMixpanel()
    {
        NuoAnalyticsMixpanelApi.disable();
    }
    
    public static void mixpanelCustomEvent(String event)
    {
        NuoAnalyticsMixpanelApi.trackCustomEvent(event);
    }

    public static void mixpanelCustomEvent(String event, JSONObject properties)
    {
        NuoAnalyticsMixpanelApi.trackCustomEvent(event, properties);
    }

    public static void mixpanelFlushEvents()
    {
        NuoAnalyticsMixpanelApi.flushEvents();
    }

    public static void mixpanelIncrementUserProperty(String property, double value)
    {
        NuoAnalyticsMixpanelApi.incrementUserProperty(property, value);
    }

    static void mixpanelSetOptInTracking(boolean enabled)
    {
        NuoAnalyticsMixpanelApi.setOptInTracking(enabled);
    }

    public static void mixpanelSetSuperProperty(String property, Object value)
    {
        NuoAnalyticsMixpanelApi.setSuperProperty(property, value);
    }

    public static void mixpanelSetUserID(String userId)
    {
        NuoAnalyticsMixpanelApi.setUserID(userId);
    }

    public static void mixpanelSetUserProperty(String property, Object value)
    {
        NuoAnalyticsMixpanelApi.setUserProperty(property, value);
    }

    public static void mixpanelSetUserPropertyOnce(String property, Object value)
    {
        NuoAnalyticsMixpanelApi.setUserPropertyOnce(property, value);
    }

    
    
    //
    // Singular Data Analytics
    //
    
    public static void enableSingular(String apiKey, String apiSecret, String customUserId)
    {
        // Same order and precondition as enableMixpanel: the activity goes to the wrapper first,
        // and calling before onCreate throws NullPointerException.
        NuoAnalyticsSingularApi.onCreate(mSingleton.mActivity);
        NuoAnalyticsSingularApi.configure(apiKey, apiSecret, customUserId);
    }

    public static void disableSingular()
    {
        NuoAnalyticsSingularApi.disable();
    }

    static void singularSetOptInTracking(boolean enabled)
    {
        NuoAnalyticsSingularApi.setOptInTracking(enabled);
    }
    
    public static void singularCustomEvent(String event)
    {
        NuoAnalyticsSingularApi.trackCustomEvent(event);
    }

    public static void singularCustomEvent(String event, JSONObject properties)
    {
        NuoAnalyticsSingularApi.trackCustomEvent(event, properties);
    }

    public static void singularPurchaseEvent(String productId, float price, int quantity)
    {
        NuoAnalyticsSingularApi.trackPurchaseEvent(productId, price, quantity);
    }

    public static void singularSetUserID(String userId)
    {
        NuoAnalyticsSingularApi.setUserID(userId);
    }

    
    
    //
    // Amplitude Data Analytics
    //

    public static void enableAmplitude(String apiKey, String apiSecret)
    {
        try
        {
            // amplitudeConfigure ignores its arguments and only records the first call, so later
            // enableAmplitude calls, even with other keys, change nothing.
            NuoAmplitudeApi.amplitudeConfigure(mSingleton.mActivity, apiKey, apiSecret);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    public static void disableAmplitude()
    {
        // Disabling does not reset the running flag, so calling enableAmplitude after this still
        // has no effect.
        NuoAmplitudeApi.amplitudeDisable();
    }

    public static void amplitudeSetOptOut(boolean enabled)
    {
        NuoAmplitudeApi.setOptOut(enabled);
    }
    
    public static void amplitudeCustomEvent(String event, JSONObject properties)
    {
        // This and the remaining Amplitude forwards reach methods with empty bodies, so none of
        // them records anything.
        NuoAmplitudeApi.customEvent(event, properties);
    }

    public static void amplitudePurchaseEvent(String productId, float price, int quantity)
    {
        NuoAmplitudeApi.purchaseEvent(productId, price, quantity);
    }

    public static void amplitudeIncrementUserProperty(String property, int value)
    {
        NuoAmplitudeApi.incrementUserProperty(property, value);
    }

    public static void amplitudeIncrementUserProperty(String property, float value)
    {
        NuoAmplitudeApi.incrementUserProperty(property, value);
    }

    public static void amplitudeSetOnceUserProperty(String property, int value)
    {
        NuoAmplitudeApi.setOnceUserProperty(property, value);
    }

    public static void amplitudeSetOnceUserProperty(String property, float value)
    {
        NuoAmplitudeApi.setOnceUserProperty(property, value);
    }

    public static void amplitudeSetOnceUserProperty(String property, String value)
    {
        NuoAmplitudeApi.setOnceUserProperty(property, value);
    }

    public static void amplitudeSetUserID(String userID)
    {
        NuoAmplitudeApi.setUserID(userID);
    }

    public static void amplitudeSetUserProperties(JSONObject properties, boolean replace)
    {
        NuoAmplitudeApi.setUserProperties(properties, replace);
    }

    public static void amplitudeSetUserProperty(String property, int value)
    {
        NuoAmplitudeApi.setUserProperty(property, value);
    }

    public static void amplitudeSetUserProperty(String property, float value)
    {
        NuoAmplitudeApi.setUserProperty(property, value);
    }

    public static void amplitudeSetUserProperty(String property, String value)
    {
        NuoAmplitudeApi.setUserProperty(property, value);
    }

    public static void amplitudeUnsetUserProperty(String property)
    {
        NuoAmplitudeApi.unsetUserProperty(property);
    }
    
}
