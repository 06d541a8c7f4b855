// Robolectric shadow that hands NuoRuntimePermissions's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.NuoRuntimePermissions;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NuoRuntimePermissions.class, isInAndroidSdk = false)
public class ShadowNuoRuntimePermissions
{
    @Implementation
    protected static void finishedAskingRequiredPermissionsCallback(boolean granted)
    {
        EngineStandIn.call("NuoRuntimePermissions.finishedAskingRequiredPermissionsCallback", granted);
    }

    @Implementation
    protected static void finishedAskingOptionalPermissionsCallback(boolean granted)
    {
        EngineStandIn.call("NuoRuntimePermissions.finishedAskingOptionalPermissionsCallback", granted);
    }
}
