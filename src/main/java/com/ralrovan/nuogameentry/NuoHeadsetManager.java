package com.ralrovan.nuogameentry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Follows wired headset plugging: tells the delegate and the game engine whether a headset, and a
 * headset microphone, are connected. It listens while resumed.
 */
class NuoHeadsetManager
{
    public static abstract class HeadsetChangedDelegate
    {
        public abstract void onHeadsetChanged(boolean hasHeadset, boolean hasMicrophone);
    }

    private final Context mContext;
    private final HeadsetChangedDelegate mDelegate;
    private boolean mMicrophoneConnected = false;
    private boolean mRegistered = false;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // ACTION_HEADSET_PLUG carries state 1 when plugged and microphone 1 when it has one.
            boolean hasHeadset = intent.getIntExtra("state", 0) == 1;
            mMicrophoneConnected = hasHeadset && intent.getIntExtra("microphone", 0) == 1;
            mDelegate.onHeadsetChanged(hasHeadset, mMicrophoneConnected);
            NuoApplicationJNI.notifyHeadsetState(hasHeadset);
        }
    };

    public NuoHeadsetManager(Context context, HeadsetChangedDelegate delegate)
    {
        mContext = context.getApplicationContext();
        mDelegate = delegate;
        onResume();
    }

    public boolean isHeadsetMicrophoneConnected()
    {
        return mMicrophoneConnected;
    }

    /**
     * True when a wired headset, headphones or a USB headset is among the audio outputs.
     */
    public static boolean isHeadsetConnected()
    {
        AudioManager audioManager = (AudioManager) NuoHelpers.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS))
        {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_USB_HEADSET)
                return true;
        }
        return false;
    }

    public void onResume()
    {
        if (!mRegistered)
        {
            mContext.registerReceiver(mReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
            mRegistered = true;
        }
    }

    public void onPause()
    {
        if (mRegistered)
        {
            mContext.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }
}
