// Robolectric shadow that hands NuoActivityGame's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.NuoActivityGame;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(value = NuoActivityGame.class, isInAndroidSdk = false)
public class ShadowNuoActivityGame extends ShadowActivity
{
    @Implementation
    protected static void registerThermalStatusListener()
    {
        EngineStandIn.call("NuoActivityGame.registerThermalStatusListener");
    }

    @Implementation
    protected static void unregisterThermalStatusListener()
    {
        EngineStandIn.call("NuoActivityGame.unregisterThermalStatusListener");
    }
}
