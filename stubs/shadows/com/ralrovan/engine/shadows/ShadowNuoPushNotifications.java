// Robolectric shadow that hands NuoPushNotifications's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.NuoPushNotifications;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

@Implements(value = NuoPushNotifications.class, isInAndroidSdk = false)
public class ShadowNuoPushNotifications extends ShadowService
{
    @Implementation
    protected static void signalPushNotification(int notifyType, String message)
    {
        EngineStandIn.call("NuoPushNotifications.signalPushNotification", notifyType, message);
    }
}
