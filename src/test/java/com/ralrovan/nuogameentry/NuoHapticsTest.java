/*
 * Covers NuoHaptics, gated by device brand, and NuoAccelerometerManager, which passes sensor
 * readings to the engine. The haptics test clears two static sets of NuoHaptics with
 * GameCase.clear before each brand, so the brand is judged afresh after the game starts under it.
 * The sensor test adds a shadow accelerometer before the game starts, then follows the listener's
 * registration through start, pause, resume and stop while counting
 * NuoApplicationJNI.setAccelerometerData calls.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.ralrovan.engine.EngineStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;

/** Haptics with the brand blacklist (NuoHaptics) and the motion sensors (NuoAccelerometerManager → setAccelerometerData). */
public class NuoHapticsTest extends GameCase {
    @Test
    public void hapticsVibrateForTheAskedTimeExceptOnTheBlacklistedBrand() {
        // The first brand is blacklisted and the second allowed; the model is the same for both,
        // so only the brand decides.
        for (String brand : new String[] {"OnePlus", "google"}) {
            clear(NuoHaptics.class, "mBlacklisted_set");
            clear(NuoHaptics.class, "mDefaultOn_set");
            ShadowBuild.setBrand(brand);
            ShadowBuild.setModel("Pixel 7");
            Vibrator vibrator = (Vibrator) start().getSystemService(Context.VIBRATOR_SERVICE);
            boolean allowed = brand.equals("google");
            assertEquals(allowed, NuoHaptics.isHapticsAvailable() && NuoHaptics.hapticsOnByDefault());
            // Asks for 40 ms at strength 128; the shadow vibrator records 40 only on the allowed
            // brand and stays at 0 on the blacklisted one.
            NuoHaptics.haptic(128, 40);
            assertEquals(allowed ? 40 : 0, shadowOf(vibrator).getMilliseconds());
            // vibrate() ignores the blacklist and records 300 ms on both brands.
            NuoHaptics.vibrate();
            assertEquals(300, shadowOf(vibrator).getMilliseconds());
            // Ends the game so the next pass starts a fresh one under the new brand.
            end();
        }
    }

    @Test
    public void accelerometerReadingsReachTheEngineOnlyWhileStartedAndResumed() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        start();
        // Before start() no listener is registered, so sendData passes nothing on.
        NuoAccelerometerManager.sendData();
        assertEquals(0, EngineStandIn.count("NuoApplicationJNI.setAccelerometerData"));
        NuoAccelerometerManager.start();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1f, 2f, 9.8f}).build());
        NuoAccelerometerManager.sendData();
        // The event's three values arrive in order, followed by three zeros.
        assertTrue(called("NuoApplicationJNI.setAccelerometerData(1.0, 2.0, 9.8, 0.0, 0.0, 0.0)"));
        controller.pause();
        // Pausing unregisters the listener, and resuming registers exactly one again.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        controller.resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        NuoAccelerometerManager.stop();
        NuoAccelerometerManager.sendData();
        // After stop the count stays at the one earlier call, and no listener remains.
        assertEquals(1, EngineStandIn.count("NuoApplicationJNI.setAccelerometerData"));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
