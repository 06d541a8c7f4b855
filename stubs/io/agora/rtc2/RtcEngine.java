// Stand-in for the Agora voice engine (the voice cloud is not rebuilt): a local channel with this user alone, no audio.
package io.agora.rtc2;

import android.content.Context;
import android.os.SystemClock;

public class RtcEngine
{
    private static RtcEngine sInstance = null;

    private final IRtcEngineEventHandler handler;
    private String channel = null;
    private long joinedAt = 0;
    private boolean localMuted = false;
    private boolean remoteMuted = false;
    private int playbackVolume = 100;

    private RtcEngine(IRtcEngineEventHandler handler)
    {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception
    {
        if (appId == null || appId.isEmpty())
            throw new IllegalArgumentException("appId is empty");
        sInstance = new RtcEngine(handler);
        return sInstance;
    }

    public static synchronized void destroy()
    {
        sInstance = null;
    }

    /**
     * Each of these settings ignores its arguments and returns 0 in this stub, whereas the SDK
     * applies them.
     */
    public int setChannelProfile(int profile) { return 0; }

    public int setClientRole(int role) { return 0; }

    public int setAudioProfile(int profile) { return 0; }

    public int setAudioScenario(int scenario) { return 0; }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speakerphone) { return 0; }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

    public int disableVideo() { return 0; }

    public int setAINSMode(boolean enabled, int mode) { return 0; }

    public int setLogFilter(int filter) { return 0; }

    public int setLogFile(String filePath) { return 0; }

    public int enableAudio() { return 0; }

    public int disableAudio() { return 0; }

    public int muteLocalAudioStream(boolean muted)
    {
        localMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted)
    {
        remoteMuted = muted;
        return 0;
    }

    /** No other user is ever in the channel, so any uid is unknown. */
    public int muteRemoteAudioStream(int uid, boolean muted)
    {
        return -2;
    }

    public int adjustPlaybackSignalVolume(int volume)
    {
        if (volume < 0 || volume > 400)
            return -2;
        playbackVolume = volume;
        return 0;
    }

    /** Joining succeeds at once; this user is alone in the channel. */
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options)
    {
        if (channelId == null || channelId.isEmpty())
            return -2;
        channel = channelId;
        joinedAt = SystemClock.elapsedRealtime();
        // This stub fires onJoinChannelSuccess on the caller's thread, with elapsed 0, before
        // joinChannel returns, whereas the SDK reports it later through its callback thread.
        handler.onJoinChannelSuccess(channelId, uid, 0);
        return 0;
    }

    public int leaveChannel()
    {
        if (channel == null)
            return 0;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        channel = null;
        // This stub also fires onLeaveChannel on the caller's thread, before leaveChannel returns.
        handler.onLeaveChannel(stats);
        return 0;
    }

    public int renewToken(String token)
    {
        return channel == null ? -7 : 0;
    }
}
