// Robolectric shadow that hands NuoHelpshiftApi's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.NuoHelpshiftApi;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NuoHelpshiftApi.class, isInAndroidSdk = false)
public class ShadowNuoHelpshiftApi
{
    @Implementation
    protected static void onSessionEnded()
    {
        EngineStandIn.call("NuoHelpshiftApi.onSessionEnded");
    }
}
