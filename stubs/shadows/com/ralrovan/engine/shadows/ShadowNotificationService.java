// Robolectric shadow that hands NotificationService's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.PushNotifications.NotificationService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NotificationService.class, isInAndroidSdk = false)
public class ShadowNotificationService
{
    @Implementation
    protected static void signalNative(int signalId, String data0, String data0a, String data1)
    {
        EngineStandIn.call("NotificationService.signalNative", signalId, data0, data0a, data1);
    }
}
