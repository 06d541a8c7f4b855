// Robolectric shadow that hands NuoHelpers's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.NuoHelpers;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NuoHelpers.class, isInAndroidSdk = false)
public class ShadowNuoHelpers
{
    @Implementation
    protected static int getRevisionNumber()
    {
        EngineStandIn.call("NuoHelpers.getRevisionNumber");
        return EngineStandIn.revisionNumber();
    }
}
