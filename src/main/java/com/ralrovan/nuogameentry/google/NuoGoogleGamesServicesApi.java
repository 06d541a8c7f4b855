// Stand-in for Google Play Games sign-in (sign-in services are not rebuilt): the player stays signed out.
package com.ralrovan.nuogameentry.google;

import android.app.Activity;

import com.ralrovan.nuogameentry.NuoLog;

public class NuoGoogleGamesServicesApi
{
    public static void onCreate(Activity activity)
    {
        NuoLog.log("NuoGoogleGamesServicesApi: Play Games sign-in is not available");
    }
}
