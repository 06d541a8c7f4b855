// Stand-in for the Leanplum analytics service (its SDK is not served): records what the game reports in the log.
package com.ralrovan.nuogameentry;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Every call only writes to the log. customEvent, purchaseEvent, setUserID and setUserProperty log
 * only between configure and disable, while setupCustomization, configure and disable always log.
 */
public class NuoLeanplumApi
{
    /**
     * Starts false, so any report made before configure is dropped without a trace. Only configure
     * sets it and only disable clears it.
     */
    private static boolean sEnabled = false;

    public static void setupCustomization()
    {
        NuoLog.log("Leanplum: setupCustomization");
    }

    public static void configure(Activity activity, String appId, String accessKey, boolean isDevMode)
    {
        sEnabled = true;
        // The access key is accepted but not written to the log; only the app id and the dev-mode
        // flag are.
        NuoLog.log("Leanplum: configure appId=" + appId + " devMode=" + isDevMode);
    }

    public static void disable()
    {
        sEnabled = false;
        NuoLog.log("Leanplum: disabled");
    }

    public static void customEvent(String event, JSONObject properties)
    {
        if (sEnabled)
            NuoLog.log("Leanplum: event " + event + " " + properties);
    }

    public static void purchaseEvent(String productId, float price, int quantity)
    {
        if (sEnabled)
            NuoLog.log("Leanplum: purchase " + productId + " price=" + price + " quantity=" + quantity);
    }

    public static void setUserID(String userId)
    {
        if (sEnabled)
            NuoLog.log("Leanplum: user id " + userId);
    }

    /**
     * The int and float overloads turn the number into text with String.valueOf and go through the
     * String overload, so they share its enabled check; 2.5f is logged as "2.5".
     */
    public static void setUserProperty(String property, int value)
    {
        setUserProperty(property, String.valueOf(value));
    }

    public static void setUserProperty(String property, float value)
    {
        setUserProperty(property, String.valueOf(value));
    }

    public static void setUserProperty(String property, String value)
    {
        if (sEnabled)
            NuoLog.log("Leanplum: user property " + property + "=" + value);
    }
}
