/*
 * Defines the calls a voice-chat backend must answer, grouped into setup, platform pause and
 * resume, voice control and channel session. NuoVoIPClientAgoraApi holds one instance and forwards
 * its static calls to it. The call order used there is onCreate, then startup with an app id, then
 * voice and session calls, and shutdown last.
 */
package com.ralrovan.nuogameentry.VoIP;

import android.app.Activity;
import android.content.Context;

public interface INuoVoIPClientImpl
{
    // **************************************************************************************
    // STARTUP / SHUTDOWN
    // **************************************************************************************

    boolean isAvailable();
    void onCreate(Activity activity, Context context, boolean enableLogging);
    void startup(String appId);
    void shutdown();
    void update();

    // **************************************************************************************
    // PLATFORM
    // **************************************************************************************

    void onPause();
    void onResume();

    // **************************************************************************************
    // VOICE
    // **************************************************************************************

    boolean hasPermissions();
    void setVolume(float volume);
    void mute(boolean mute);
    void deafen(boolean deafen);
    void muteUser(int userID, boolean toggle);

    // **************************************************************************************
    // SESSION
    // **************************************************************************************

    boolean isInChannel();
    /**
     * In the shown implementation, joining only sends the request; the in-channel state flips when
     * the engine confirms the join.
     */
    void joinChannel(String channelName, int userID, String channelToken);
    void leaveChannel();
    void renewChannelToken(String channelToken);
    String getChannelName();
    void setShouldRejoinChannel(boolean shouldRejoin);

}
