// Robolectric shadow that hands NuoAuthApi's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.Auth.NuoAuthApi;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NuoAuthApi.class, isInAndroidSdk = false)
public class ShadowNuoAuthApi
{
    @Implementation
    protected static void nativeLoginSuccess(String userId)
    {
        EngineStandIn.call("NuoAuthApi.nativeLoginSuccess", userId);
    }

    @Implementation
    protected static void nativeLoginFailed()
    {
        EngineStandIn.call("NuoAuthApi.nativeLoginFailed");
    }

    @Implementation
    protected static void nativeLogout()
    {
        EngineStandIn.call("NuoAuthApi.nativeLogout");
    }
}
