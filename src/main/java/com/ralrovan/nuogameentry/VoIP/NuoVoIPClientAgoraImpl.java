/*
 * Agora-backed voice chat. One instance, registered in the static mSingleton during onCreate, owns
 * an RtcEngine created in startup and configured for audio only, with volume reports and noise
 * suppression. Requests such as join, leave, mute and volume go to the engine. Engine events
 * arrive on mRtcEventHandler, which updates the shared channel fields and passes them to native
 * code through the static native methods. Pause and resume mute and then restore audio using the
 * remembered mute and deafen choices. Shutdown destroys the engine and resets the session fields.
 */
package com.ralrovan.nuogameentry.VoIP;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.ralrovan.nuogameentry.NuoLog;
import com.ralrovan.nuogameentry.NuoRuntimePermissions;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.io.File;

public class NuoVoIPClientAgoraImpl implements INuoVoIPClientImpl
{
    /**
     * Methods and the event handler read and write fields through this reference rather than this,
     * so the instance registered last by onCreate is the one all calls act on; null means not
     * created or shut down.
     */
    public static NuoVoIPClientAgoraImpl mSingleton = null;
    static final boolean AGORA_LOGGING_ENABLED = false; // Agora Specific

    private Activity mActivity = null;
    private Context mContext = null;
    private boolean mServiceAvailable = false;
    private boolean mLoggingEnabled = false;
    private int mUid = 0;
    private String mChannel = null;
    private boolean mIsInChannel = false;
    /**
     * Remembered mute and deafen choices, updated by mute and deafen and applied again by onResume
     * after onPause muted everything.
     */
    private boolean mWasDeaf = false;
    private boolean mWasMuted = false;
    /**
     * One-shot flag read by onLeaveChannel: when set, the leave triggers onRejoinChannelNative
     * with the channel just left, then the flag clears.
     */
    private boolean mShouldRejoinChannel = false;

    /**
     * Native code receives these as ordinals, so the order of constants is part of the interface:
     * inserting or reordering one changes the numbers native code sees.
     */
    enum VoipErrorCode{
        VOIP_ERROR_NO_ERROR,
        VOIP_ERROR_SYSTEM_FAILED_INITIALIZATION,
        VOIP_ERROR_INVALID_PERMISSIONS,
        VOIP_ERROR_INVALID_CHANNEL_NAME,
        VOIP_ERROR_FAILED_ACTION_JOIN_CHANNEL,
        VOIP_ERROR_FAILED_ACTION_MUTE_USER,
        VOIP_ERROR_FAILED_ACTION_MUTE_ALL,
        VOIP_ERROR_FAILED_ACTION_SET_VOLUME,
        VOIP_ERROR_CONNECTION_LOST,
        VOIP_ERROR_UNKNOWN,
        NUM_VOIP_ERROR_TYPES
        };

    // Agora Specific
    public RtcEngine mRtcEngine = null;

    // Agora Specific
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        // Listen for the onJoinChannelSuccess callback action
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            // The local join confirmation enables audio and records the channel and uid the engine
            // granted; only here does the in-channel flag turn true.
            mSingleton.mRtcEngine.enableAudio();
            mSingleton.mChannel = channel;
            mSingleton.mUid = uid;
            mSingleton.mIsInChannel = true;
            onJoinChannelNative(uid);
        }

        @Override
        // Listen for the onUserJoined callback action
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // Remote joins reuse the same native callback as the local join, told apart only by
            // uid.
            onJoinChannelNative(uid);
        }

        @Override
        // Listen for the onUserOffline callback action
        public void onUserOffline(int uid, int reason) {
            // A remote user leaving is reported through the same callback that the local leave
            // uses.
            onLeaveChannelNative(uid);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newOptions) {
        }

        @Override
        // Listen for a change on the connection state
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            // Only the failed connection state with reason 4 is passed on, as a failed rejoin;
            // every other state change is ignored.
            if (state == 5) /**CONNECTION_STATE_FAILED*/
            {
                if (reason == 4)
                {
                    onRejoinChannelFailedNative();
                }
            }
        }

        @Override
        // Listen for the onRequestToken callback action
        public void onRequestToken() {
            super.onRequestToken();
            // A token request and an approaching expiry are reported the same way, with the uid
            // and channel recorded at join.
            onTokenExpiredNative(mSingleton.mUid, mSingleton.mChannel);
        }

        @Override
        // Listen for the token about to expire
        public void onTokenPrivilegeWillExpire(String token) {
            super.onTokenPrivilegeWillExpire(token);
            onTokenExpiredNative(mSingleton.mUid, mSingleton.mChannel);
        }

        @Override
        // Listen for a lost connection
        public void onConnectionLost() {
        }

        @Override
        // Listen for the error callback
        public void onError(int error) {
            // Zero is filtered out. Raw engine codes are reported as VOIP_ERROR_UNKNOWN, since
            // native code expects VoipErrorCode ordinals.
            if (error != 0)
            {
                onErrorNative(VoipErrorCode.VOIP_ERROR_UNKNOWN.ordinal());
            }
        }

        @Override
        // Listen for the local user leaving the channel to teardown session
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            mSingleton.mRtcEngine.disableAudio();

            // The name is saved before the fields clear because the rejoin callback needs the
            // channel just left. Clearing the flag before calling native makes the rejoin fire
            // once per request.
            String currentChannelName = mSingleton.mChannel;
            mSingleton.mChannel = null;
            mSingleton.mIsInChannel = false;
            onLeaveChannelNative(mSingleton.mUid);

            if(mSingleton.mShouldRejoinChannel)
            {
                mSingleton.mShouldRejoinChannel = false;
                onRejoinChannelNative(mSingleton.mUid, currentChannelName);
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            // Status of device and channel
        }

        @Override
        // Listen for the audio volume level
        public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo speakers[], int totalVolume) {
            // Converts the engine's speaker array into two parallel int arrays for native code:
            // speakers with uids 7 and 9 at volumes 120 and 30 give uids {7, 9} and levels {120,
            // 30}.
            int arrayLength = speakers.length;
            int[] uids = new int[arrayLength];
            int[] levels = new int[arrayLength];

            for (int i = 0; i < arrayLength; ++i)
            {
                uids[i] = speakers[i].uid;
                levels[i] = speakers[i].volume;
            }

            onAudioReceivedNative(uids, levels);
        }
    };

    //
    // ******************************************************************************
    // Free native functions
    // ******************************************************************************
    //

    static public native void onErrorWithIntNative(int errorCode, int userID);
    /**
     * Engine events and failures reach native code from this class only through these; every
     * errorCode argument passed is a VoipErrorCode ordinal.
     */
    static public native void onRejoinChannelFailedNative();
    static public native void onErrorNative(int errorCode);
    static public native void onJoinChannelNative(int userID);
    static public native void onLeaveChannelNative(int userID);
    static public native void onRejoinChannelNative(int userID, String prevCahnnelName);
    static public native void onTokenExpiredNative(int userID, String channelID);
    static public native void onAudioReceivedNative(int[] uids, int[] levels);

    // **************************************************************************************
    // STARTUP / SHUTDOWN Free
    // **************************************************************************************

    public void shutdown()
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // After the engine is destroyed and the fields are reset, mSingleton becomes null, so
        // every other method only logs and returns.
        RtcEngine.destroy();
        mSingleton.mRtcEngine = null;
        mSingleton.mServiceAvailable = false;
        mSingleton.mUid = 0;
        mSingleton.mChannel = null;
        mSingleton.mIsInChannel = false;
        mSingleton.mWasDeaf = false;
        mSingleton.mWasMuted = false;
        mSingleton.mShouldRejoinChannel = false;

        mSingleton = null;
    }

    public boolean isAvailable()
    {
        return mServiceAvailable;
    }

    public void onCreate(Activity activity, Context context, boolean enableLogging)
    {
        // Only stores the activity, context and logging choice and registers this as the
        // singleton; no engine exists until startup.
        mActivity = activity;
        mContext = context;
        mLoggingEnabled = enableLogging;
        mSingleton = this;
    }

    public void startup(String appId)
    {
        try
        {
            // onCreate must have run, because mSingleton is dereferenced here. Any engine error is
            // rethrown as a RuntimeException, which skips the availability update below, so
            // mServiceAvailable stays false.
            mSingleton.mRtcEngine = RtcEngine.create(mSingleton.mContext, appId, mSingleton.mRtcEventHandler);
            mSingleton.mRtcEngine.setChannelProfile(1);
            mSingleton.mRtcEngine.setClientRole(1);
            mSingleton.mRtcEngine.setAudioProfile(1);
            mSingleton.mRtcEngine.setAudioScenario(5);
            mSingleton.mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            mSingleton.mRtcEngine.enableAudioVolumeIndication(200, 3, false);
            mSingleton.mRtcEngine.disableVideo();
            mSingleton.mRtcEngine.setAINSMode(true, 2);

            if (mLoggingEnabled)
            {
                // The path sits under the app's external data folder: for package com.example.game
                // it ends in Android/data/com.example.game/log/agorasdk.log. NuoVoIPClientAgoraApi
                // passes true, so this branch runs when it creates the client.
                String sdkLogPath = Environment.getExternalStorageDirectory() + File.separator
                        + "Android/data/" + mSingleton.mContext.getPackageName() + "/log/"
                        + "agorasdk.log";

                Log.e("Agora", "LogFile - " + sdkLogPath);
                mSingleton.mRtcEngine.setLogFilter(2063);
                mSingleton.mRtcEngine.setLogFile(sdkLogPath);
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException("NuoVoIPClientAgora: Error initializing RTC engine " + Log.getStackTraceString(e));
        }

        // Availability means an engine exists; every wrapper call except startup depends on it.
        mServiceAvailable = (mSingleton != null) && (mSingleton.mRtcEngine != null);
    }

    // **************************************************************************************
    // LIFE CYCLE Free
    // **************************************************************************************

    public void update()
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
        }
    }

    public void onResume()
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // after return from background, resume with mute setting
        if (mSingleton.mRtcEngine != null)
        {
            // Reapplies the remembered choices instead of unmuting, so a user who was muted before
            // backgrounding stays muted.
            mSingleton.mRtcEngine.muteAllRemoteAudioStreams(mSingleton.mWasDeaf);
            mSingleton.mRtcEngine.muteLocalAudioStream(mSingleton.mWasMuted);
        }
    }

    public void onPause()
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // when backgrounding app, mute both mic and output
        if (mSingleton.mRtcEngine != null)
        {
            // The saved flags are left untouched here so onResume can restore them.
            mSingleton.mRtcEngine.muteAllRemoteAudioStreams(true);
            mSingleton.mRtcEngine.muteLocalAudioStream(true);
        }
    }

    // **************************************************************************************
    // VOICE
    // **************************************************************************************

    public boolean hasPermissions()
    {
        // Both microphone recording and Bluetooth connect must be granted; either one missing
        // gives false.
        return NuoRuntimePermissions.isPermissionGranted("android.permission.RECORD_AUDIO")
                && NuoRuntimePermissions.isPermissionGranted("android.permission.BLUETOOTH_CONNECT");
    }

    public void setVolume(float volume)
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // NOTE: Volume param 0 - 400
        final int MAX_INPUT_VOLUME = 3;
        // Maps an input of 0 to 3 onto the engine's 0 to 400 range. 400 / 3 is integer division
        // giving 133, so 1.5 becomes 199 and 3.0 becomes 399. Inputs above about 3.008 clamp to
        // 400, and negative ones clamp to 0.
        int agoraVol = (int)((400 / MAX_INPUT_VOLUME) * volume);

        if(agoraVol < 0)
        {
            agoraVol = 0;
        }
        else if(agoraVol > 400)
        {
            agoraVol = 400;
        }
        if(mSingleton.mRtcEngine.adjustPlaybackSignalVolume(agoraVol) < 0)
        {
            onErrorNative(VoipErrorCode.VOIP_ERROR_FAILED_ACTION_SET_VOLUME.ordinal());
        }
    }

    public void mute(boolean mute)
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // The remembered mute state changes only when the engine accepts the call, so onResume
        // never reapplies a refused change; failures are reported with the local uid.
        if(mSingleton.mRtcEngine.muteLocalAudioStream(mute) < 0)
        {
            onErrorWithIntNative(VoipErrorCode.VOIP_ERROR_FAILED_ACTION_MUTE_USER.ordinal(), mSingleton.mUid);
        }
        else
        {
            mSingleton.mWasMuted = mute;
        }
    }

    public void deafen(boolean deafen)
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // Mute all stream
        mSingleton.mRtcEngine.muteAllRemoteAudioStreams(deafen);
        mSingleton.mWasDeaf = deafen;
    }

    public void muteUser(int userID, boolean toggle)
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // Per-user mutes aren't remembered by onPause or onResume; a failure is reported with the
        // target user's id.
        int errorCode = mSingleton.mRtcEngine.muteRemoteAudioStream(userID, toggle);
        if ( errorCode < 0 )
        {
            onErrorWithIntNative(VoipErrorCode.VOIP_ERROR_FAILED_ACTION_MUTE_USER.ordinal(), userID);
        }
    }

    // **************************************************************************************
    // SESSION Free
    // **************************************************************************************

    public boolean isInChannel()
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return false;
        }

        // True only between the engine's join confirmation and its leave callback, not while a
        // join request is pending.
        return mSingleton.mIsInChannel;
    }

    public void joinChannel(String channelName, int uid, final String token)
    {
        /**Prevent joining channel before initializing*/
        if( mSingleton == null)
        {
            NuoLog.log("Agora SDK: Error Agora SDK not initialized");
            return;
        }

        if(isInChannel())
        {
            NuoLog.log( "Agora SDK: Can't join channel because the user is already in one");
            return;
        }

        // The options publish the microphone and subscribe to remote audio automatically, with the
        // same profile and role values startup sets on the engine.
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.channelProfile = 1;
        options.clientRoleType = 1;
        options.enableAudioRecordingOrPlayout = true;
        options.publishMicrophoneTrack = true;
        options.autoSubscribeAudio = true;
        if (mSingleton.mRtcEngine.joinChannel(token, channelName, uid, options) < 0)
        {
            // On a negative result the error goes to native and mChannel is left as it was.
            onErrorNative(VoipErrorCode.VOIP_ERROR_FAILED_ACTION_JOIN_CHANNEL.ordinal());
            return;
        }
        // Recorded as soon as the request is accepted; onJoinChannelSuccess later overwrites it
        // with the name the engine confirms.
        mSingleton.mChannel = channelName;
    }

    public void leaveChannel()
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // Only asks the engine to leave; audio shutdown, field clearing, the native leave callback
        // and any requested rejoin happen in onLeaveChannel.
        mSingleton.mRtcEngine.leaveChannel();
    }

    public String getChannelName()
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return null;
        }

        return mSingleton.mChannel;
    }

    public void renewChannelToken(String token)
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // Failures are only logged, not reported to native code.
        int renewRes = mSingleton.mRtcEngine.renewToken(token);
        if(renewRes < 0)
        {
            NuoLog.log("renewToken errorCode: " + renewRes);
        }
    }

    public void setShouldRejoinChannel(boolean shouldRejoin)
    {
        if (mSingleton == null)
        {
            NuoLog.log("Agora Singleton is NULL");
            return;
        }

        // To take effect it must be set before the leave callback arrives, which then clears it.
        mSingleton.mShouldRejoinChannel = shouldRejoin;
    }
}
