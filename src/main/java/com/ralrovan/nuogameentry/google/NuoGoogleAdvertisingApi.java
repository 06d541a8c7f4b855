// Stand-in for the Google advertising id service (ad services are not rebuilt): no id is available.
package com.ralrovan.nuogameentry.google;

import android.app.Activity;
import android.content.Context;

import com.ralrovan.nuogameentry.NuoLog;

public class NuoGoogleAdvertisingApi
{
    public static void onCreate(Activity activity, Context context)
    {
        NuoLog.log("NuoGoogleAdvertisingApi: no advertising id service");
    }
}
