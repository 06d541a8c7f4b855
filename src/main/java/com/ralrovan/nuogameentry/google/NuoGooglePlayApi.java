package com.ralrovan.nuogameentry.google;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ralrovan.nuogameentry.NuoLog;

/**
 * Whether Google Play services are on the device, checked once when the game activity is created.
 */
public class NuoGooglePlayApi
{
    private static boolean sServicesAvailable = false;

    public static void onCreate(Activity activity)
    {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        sServicesAvailable = status == ConnectionResult.SUCCESS;
        NuoLog.log("NuoGooglePlayApi: Google Play services status " + status);
    }

    public static boolean isGooglePlayServicesAvailable()
    {
        return sServicesAvailable;
    }

    /**
     * No Google Play request is started from here, so no result is ours.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        return false;
    }

    public static void onStop()
    {
    }
}
