// Robolectric shadow that hands NuoVoIPClientAgoraImpl's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.VoIP.NuoVoIPClientAgoraImpl;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NuoVoIPClientAgoraImpl.class, isInAndroidSdk = false)
public class ShadowNuoVoIPClientAgoraImpl
{
    @Implementation
    protected static void onErrorWithIntNative(int errorCode, int userID)
    {
        EngineStandIn.call("NuoVoIPClientAgoraImpl.onErrorWithIntNative", errorCode, userID);
    }

    @Implementation
    protected static void onRejoinChannelFailedNative()
    {
        EngineStandIn.call("NuoVoIPClientAgoraImpl.onRejoinChannelFailedNative");
    }

    @Implementation
    protected static void onErrorNative(int errorCode)
    {
        EngineStandIn.call("NuoVoIPClientAgoraImpl.onErrorNative", errorCode);
    }

    @Implementation
    protected static void onJoinChannelNative(int userID)
    {
        EngineStandIn.call("NuoVoIPClientAgoraImpl.onJoinChannelNative", userID);
    }

    @Implementation
    protected static void onLeaveChannelNative(int userID)
    {
        EngineStandIn.call("NuoVoIPClientAgoraImpl.onLeaveChannelNative", userID);
    }

    @Implementation
    protected static void onRejoinChannelNative(int userID, String prevCahnnelName)
    {
        EngineStandIn.call("NuoVoIPClientAgoraImpl.onRejoinChannelNative", userID, prevCahnnelName);
    }

    @Implementation
    protected static void onTokenExpiredNative(int userID, String channelID)
    {
        EngineStandIn.call("NuoVoIPClientAgoraImpl.onTokenExpiredNative", userID, channelID);
    }

    @Implementation
    protected static void onAudioReceivedNative(int[] uids, int[] levels)
    {
        EngineStandIn.call("NuoVoIPClientAgoraImpl.onAudioReceivedNative", uids, levels);
    }
}
