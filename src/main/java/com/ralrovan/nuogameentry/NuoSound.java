/*
 * Static front for one AudioRouteHelper that reports the input and output routes and whether a
 * Bluetooth route is active, and passes lifecycle calls on to it. onCreate must run before the
 * other methods, and onDestroy stops and clears the helper.
 */
package com.ralrovan.nuogameentry;

import android.content.Context;

public class NuoSound {
    /**
     * Implemented in native code, and each takes a device type number.
     */
    public static native void onAudioInputChanged(int deviceType);
    public static native void onAudioOutputChanged(int deviceType);

    public static AudioRouteHelper sInstance;

    private NuoSound() { throw new UnsupportedOperationException(); }

    public static void debugPrintInfo() {
        sInstance.logAudioState();
    }

    public static int getCurrentInput() {
        return sInstance.getInputRoute();
    }

    public static int getCurrentOutput() {
        return sInstance.getOutputRoute();
    }

    public static boolean isHighLatency() {
        return sInstance.isBluetoothRouteActive();
    }

    public static void onCreate(Context context) {
        sInstance = new AudioRouteHelper();
        sInstance.start(context);
    }

    public static void onDestroy() {
        sInstance.stop();
        sInstance = null;
    }

    public static void onPause() {
        sInstance.pause();
    }

    public static void onResume() {
        sInstance.resume();
    }
}
