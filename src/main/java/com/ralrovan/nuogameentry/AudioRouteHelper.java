/*
 * Reports and classifies the device's current audio routes from AudioManager state and from
 * NuoHeadsetManager. start must run before getInputRoute, pause or resume, because those methods
 * dereference headsetManager, which only start assigns. getOutputRoute calls the static
 * NuoHeadsetManager.isHeadsetConnected, so it does not depend on start. logAudioState only reads
 * system services and writes a snapshot to NuoLog.
 */
package com.ralrovan.nuogameentry;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaRouter;
import android.text.TextUtils;

/**
 * Nuo authority responsible for checking audio routing settings from Android AudioManager and friends.
 */
class AudioRouteHelper
{
    private NuoHeadsetManager headsetManager = null;
    private HeadsetState headsetState = null;

    /**
     * Delegate that stores the latest hasHeadset and hasMicrophone values passed to
     * onHeadsetChanged by the manager created in start.
     */
    private static class HeadsetState extends NuoHeadsetManager.HeadsetChangedDelegate
    {
        public boolean headsetConnected;
        public boolean microphoneConnected;
        @Override
        public void onHeadsetChanged(boolean hasHeadset, boolean hasMicrophone)
        {
            headsetConnected = hasHeadset;
            microphoneConnected = hasMicrophone;
        }
    }

    public void logAudioState()
    {
        // The service is fetched again on each call, so every log reflects the state at that
        // moment.
        AudioManager audioManager = (AudioManager) NuoHelpers.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        NuoLog.log("Current AudioManager Settings:");
        NuoLog.log(String.format("  Mode: %d", audioManager.getMode()));
        NuoLog.log(String.format("  Bluetooth A2DP: %b, SCO: %b", audioManager.isBluetoothA2dpOn(), audioManager.isBluetoothScoOn()));
        NuoLog.log(String.format("  Speakerphone: %b, Music: %b", audioManager.isSpeakerphoneOn(), audioManager.isMusicActive()));
        NuoLog.log(String.format("  Volume: %d/%d", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));

        NuoLog.log("  Output Devices:");
        for (AudioDeviceInfo device: audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS))
        {
            // TextUtils.join needs objects, so the primitive rates are boxed first; for example
            // {44100, 48000} logs as "44100, 48000", and an empty array logs nothing after "Rates:
            // ".
            int[] rateArray = device.getSampleRates();
            Integer[] rateIntArray = new Integer[rateArray.length];
            for (int i = 0; i < rateArray.length; i++) rateIntArray[i] = Integer.valueOf(rateArray[i]);
            NuoLog.log(String.format("    %s, Type: %d, Rates: %s", device.getProductName(), device.getType(), TextUtils.join(", ", rateIntArray)));
        }

        MediaRouter mediaRouter = (MediaRouter) NuoHelpers.getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        NuoLog.log("Current MediaRouter Settings:");
        // Uses the route currently selected for live audio, which may differ from the AudioManager
        // flags logged above.
        MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_AUDIO);
        NuoLog.log(String.format("  Name: %s", route.getName()));
        NuoLog.log(String.format("  Desc: %s Type: %d", route.getDescription(), route.getDeviceType()));
        NuoLog.log(String.format("  Volume: %d/%d", route.getVolume(), route.getVolumeMax()));
    }

    /**
     * Returns what type of microphone is actively selected.
     * @return 0 if the microphone is muted, 3 for Bluetooth, 2 for a wired headset microphone, 1 otherwise.
     */
    public int getInputRoute()
    {
        AudioManager audioManager = (AudioManager) NuoHelpers.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The order of checks sets priority: mute beats Bluetooth SCO, which beats a wired headset
        // microphone. For example, muted with SCO on returns 0, not 3. The headset check
        // dereferences headsetManager, so start must have run.
        if (audioManager.isMicrophoneMute())
        {
            return 0;
        }
        else if (audioManager.isBluetoothScoOn())
        {
            return 3;
        }
        else if (headsetManager.isHeadsetMicrophoneConnected())
        {
            return 2;
        }
        else
        {
            return 1;
        }
    }

    /**
     * Returns what type of speakers are actively selected.
     * @return 1 for the speakerphone, 4 for Bluetooth, 3 for a wired headset, 2 otherwise.
     */
    public int getOutputRoute()
    {
        AudioManager audioManager = (AudioManager) NuoHelpers.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The speakerphone is checked first, so having both speakerphone and A2DP on returns 1,
        // not 4.
        if (audioManager.isSpeakerphoneOn())
        {
            return 1;
        }
        else if (audioManager.isBluetoothA2dpOn())
        {
            return 4;
        }
        else if (NuoHeadsetManager.isHeadsetConnected())
        {
            return 3;
        }
        else
        {
            return 2;
        }
    }

    /**
     * Returns if a bluetooth route is currently active.
     * @return True if the Bluetooth audio route is currently selected.
     */
    public boolean isBluetoothRouteActive()
    {
        // Depends on getOutputRoute's priority: with the speakerphone also on, this returns false
        // even when A2DP is on. SCO is not consulted here.
        return getOutputRoute() == 4;
    }

    /**
     * Each call builds a new delegate and manager and replaces any earlier ones.
     */
    public void start(Context context)
    {
        headsetState = new HeadsetState();
        headsetManager = new NuoHeadsetManager(context, headsetState);
    }

    public void stop()
    {
        // Only drops the reference; call start again before pause, resume or getInputRoute.
        headsetManager = null;
    }

    public void pause()
    {
        headsetManager.onPause();
    }

    public void resume()
    {
        headsetManager.onResume();
    }
}
