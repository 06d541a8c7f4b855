/*
 * Checks NuoSound's input and output codes for the current audio route and NuoHeadsetManager's
 * reports of headset plugs to the engine. plug sends the headset broadcast with state and
 * microphone extras and idles so the receiver runs. The first test plugs a headset while the game
 * runs, then unplugs it while paused and again after resuming; the second switches Bluetooth, mute
 * and speakerphone on the AudioManager and checks which setting decides the codes.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.ralrovan.engine.EngineStandIn;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

/** Audio routes and the wired headset (NuoSound → AudioRouteHelper, NuoHeadsetManager → notifyHeadsetState). */
public class NuoSoundTest extends GameCase {
    private static void plug(Context context, int state, int microphone) {
        context.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", microphone));
        idle();
    }

    @Test
    public void headsetPlugsReachTheEngineWhileTheGameRunsAndTheHeadsetBecomesTheRoute() {
        NuoActivityGame game = start();
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // With no accessories the input is 1 and the output 2.
        assertEquals(1, NuoSound.getCurrentInput());
        assertEquals(2, NuoSound.getCurrentOutput());
        // A plug with a microphone is sent, and the output device list is set separately; with
        // both in place the engine hears true, input is 2 and output 3.
        plug(game, 1, 1);
        shadowOf(audio).setOutputDevices(Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()));
        assertTrue(called("NuoApplicationJNI.notifyHeadsetState(true)"));
        assertEquals(2, NuoSound.getCurrentInput());
        assertEquals(3, NuoSound.getCurrentOutput());
        // While paused an unplug is not passed on, so the count stays at the one earlier call.
        controller.pause();
        plug(game, 0, 0);
        assertEquals(1, EngineStandIn.count("NuoApplicationJNI.notifyHeadsetState"));
        controller.resume();
        // After resume the same unplug reaches the engine and the input falls back to 1.
        plug(game, 0, 0);
        assertTrue(called("NuoApplicationJNI.notifyHeadsetState(false)"));
        assertEquals(1, NuoSound.getCurrentInput());
    }

    @Test
    public void aMutedMicrophoneAndTheSpeakerphoneComeBeforeBluetoothWhichIsHighLatency() {
        NuoActivityGame game = start();
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // A2DP alone leaves the input at 1.
        audio.setBluetoothA2dpOn(true);
        assertEquals(1, NuoSound.getCurrentInput());
        // SCO gives input 3 and output 4 and marks the route high latency.
        audio.setBluetoothScoOn(true);
        assertEquals(3, NuoSound.getCurrentInput());
        assertEquals(4, NuoSound.getCurrentOutput());
        assertTrue(NuoSound.isHighLatency());
        // A muted microphone gives input 0 and the speakerphone gives output 1; both take
        // precedence over Bluetooth, so high latency is cleared.
        audio.setMicrophoneMute(true);
        audio.setSpeakerphoneOn(true);
        assertEquals(0, NuoSound.getCurrentInput());
        assertEquals(1, NuoSound.getCurrentOutput());
        assertFalse(NuoSound.isHighLatency());
    }
}
