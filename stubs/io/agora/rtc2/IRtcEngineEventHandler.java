// Stand-in for the Agora voice SDK's event handler (the SDK is not served).
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler
{
    /** Statistics of a channel session. */
    public static class RtcStats
    {
        public int totalDuration;
    }

    /** The volume of one speaker. */
    public static class AudioVolumeInfo
    {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newOptions) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onRequestToken() {}

    public void onTokenPrivilegeWillExpire(String token) {}

    public void onConnectionLost() {}

    public void onError(int err) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onRtcStats(RtcStats stats) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
}
