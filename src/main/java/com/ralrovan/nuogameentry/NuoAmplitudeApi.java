/*
 * Amplitude entry points that NuoAnalytics forwards to, though none of them uses its arguments:
 * amplitudeConfigure only sets sAmplitudeIsRunning the first time it is called and returns early
 * after that, and every other method has an empty body, so calls to them have no effect.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;

import org.json.JSONObject;

public class NuoAmplitudeApi
{
    private static final boolean LOG_ENABLED = false;

    /**
     * Set once by amplitudeConfigure and never cleared, not even by amplitudeDisable or setOptOut,
     * so any later configure call returns without doing anything for the life of the process.
     */
    private static boolean sAmplitudeIsRunning = false;

    public static void amplitudeConfigure(Activity activity, String ampId, String ampSecret)
    {
        if (sAmplitudeIsRunning)
        {
            return;
        }

        sAmplitudeIsRunning = true;
    }

    public static void amplitudeDisable()
    {

    }

    public static void setOptOut(boolean enabled)
    {

    }

    public static void onPause(Activity activity)
    {

    }

    public static void onResume(Activity activity)
    {

    }

    public static void customEvent(String event, JSONObject properties)
    {

    }

    public static void incrementUserProperty(String property, int value)
    {

    }

    public static void incrementUserProperty(String property, float value)
    {

    }

    public static void purchaseEvent(String productId, float price, int quantity)
    {

    }

    public static void setOnceUserProperty(String property, int value)
    {

    }

    public static void setOnceUserProperty(String property, float value)
    {

    }

    public static void setOnceUserProperty(String property, String value)
    {

    }

    public static void setUserID(String userID)
    {

    }

    public static void setUserProperties(JSONObject properties, boolean replace)
    {

    }

    public static void setUserProperty(String property, int value)
    {

    }

    public static void setUserProperty(String property, float value)
    {

    }

    public static void setUserProperty(String property, String value)
    {

    }

    public static void unsetUserProperty(String property)
    {

    }
}
