/*
 * Static front for voice chat that owns a single INuoVoIPClientImpl, built as the Agora
 * implementation in onCreate. Every forwarding method except startup first checks isAvailable,
 * which needs both a created instance and a successful startup. Calls made before startup or after
 * shutdown are therefore ignored, and queries return false or null. The expected sequence is
 * onCreate, startup, then voice and session calls, and shutdown.
 */
package com.ralrovan.nuogameentry.VoIP;

import android.app.Activity;
import android.content.Context;

import com.ralrovan.nuogameentry.NuoLog;

public class NuoVoIPClientAgoraApi
{
    private static INuoVoIPClientImpl mImpl = null;
    /**
     * Passed to the implementation on creation; being true turns on the engine's log file during
     * startup.
     */
    private static final boolean LOG_ENABLED = true;

    public static boolean isAvailable()
    {
        return (mImpl != null) && mImpl.isAvailable();
    }

    public static void onCreate(Activity activity, Context context)
    {
        NuoLog.log("NuoVoIPClientAgoraApi: onCreate");

        try
        {
            // If construction fails, mImpl stays null and every later call is a no-op.
            mImpl = NuoVoIPClientAgoraImpl.class.newInstance();
            mImpl.onCreate(activity, context, LOG_ENABLED);
        }
        catch (IllegalAccessException | InstantiationException e)
        {
            mImpl = null;
        }
    }

    public static void startup(String appId)
    {
        // Only the instance is checked here, because availability is set by startup itself.
        if (mImpl != null)
        {
            mImpl.startup(appId);
        }
    }

    public static void shutdown()
    {
        if (isAvailable())
        {
            mImpl.shutdown();
        }

        // Cleared even when unavailable, so a new onCreate is required before voice can start
        // again.
        mImpl = null;
    }

    public static void update()
    {
        if (isAvailable())
        {
            mImpl.update();
        }
    }

    public static void onResume()
    {
        if (isAvailable())
        {
            mImpl.onResume();
        }
    }

    public static void onPause()
    {
        if (isAvailable())
        {
            mImpl.onPause();
        }
    }
    public static boolean hasPermissions()
    {
        if(isAvailable())
        {
            return mImpl.hasPermissions();
        }
        else
        {
            // With no engine, permissions are reported as missing rather than queried.
            return false;
        }
    }

    public static void setVolume(float volume)
    {
        if(isAvailable())
        {
            mImpl.setVolume(volume);
        }
    }

    public static void mute(boolean mute)
    {
        if(isAvailable())
        {
            mImpl.mute(mute);
        }
    }

    public static void deafen(boolean deafen)
    {
        if(isAvailable())
        {
            mImpl.deafen(deafen);
        }
    }

    public static void muteUser(int userID, boolean toggle)
    {
        if(isAvailable())
        {
            mImpl.muteUser(userID, toggle);
        }
    }

    public static boolean isInChannel()
    {
        if(isAvailable())
        {
            return mImpl.isInChannel();
        }
        else
        {
            return false;
        }
    }

    public static void joinChannel(String channel, int uid,  final String token)
    {
        if(isAvailable())
        {
            mImpl.joinChannel(channel, uid, token);
        }
    }

    public static void leaveChannel()
    {
        if(isAvailable())
        {
            mImpl.leaveChannel();
        }
    }

    public static void renewChannelToken(String token)
    {
        if(isAvailable())
        {
            mImpl.renewChannelToken(token);
        }
    }

    public static String getChannelName()
    {
        if(isAvailable())
        {
            return  mImpl.getChannelName();
        }
        else
        {
            // Callers get null both when voice is unavailable and when no channel is set.
            return null;
        }
    }

    public static void setShouldRejoinChannel(boolean shouldRejoin)
    {
        if(isAvailable())
        {
            mImpl.setShouldRejoinChannel(shouldRejoin);
        }
    }
}
