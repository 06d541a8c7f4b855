// Robolectric shadow that hands NuoSound's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.NuoSound;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NuoSound.class, isInAndroidSdk = false)
public class ShadowNuoSound
{
    @Implementation
    protected static void onAudioInputChanged(int deviceType)
    {
        EngineStandIn.call("NuoSound.onAudioInputChanged", deviceType);
    }

    @Implementation
    protected static void onAudioOutputChanged(int deviceType)
    {
        EngineStandIn.call("NuoSound.onAudioOutputChanged", deviceType);
    }
}
