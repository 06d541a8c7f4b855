// Robolectric shadow that hands VideoPlayer's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.VideoPlayer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = VideoPlayer.class, isInAndroidSdk = false)
public class ShadowVideoPlayer
{
    @Implementation
    protected static void onPlaybackFinished()
    {
        EngineStandIn.call("VideoPlayer.onPlaybackFinished");
    }
}
