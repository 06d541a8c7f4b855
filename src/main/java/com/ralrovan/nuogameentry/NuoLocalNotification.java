package com.ralrovan.nuogameentry;

import android.app.Activity;

/**
 * Local notifications of the game. They are posted on the channel NotificationService creates.
 */
public class NuoLocalNotification
{
    public static void onCreate(Activity activity)
    {
        NuoLog.log("NuoLocalNotification: onCreate");
    }
}
