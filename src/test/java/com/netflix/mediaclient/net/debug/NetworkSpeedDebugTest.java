/*
 * Sets a debug network speed and reads it back through PreferenceUtils and straight from the
 * "nfxpref" settings file.
 */
package com.netflix.mediaclient.net.debug;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug network speed is kept in the app's settings, where the network agent reads it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedDebugTest {
    @Test
    public void debugSpeedIsStoredForTheNetworkAgent() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkSpeedDebug.setDebugSpeed(context, 3);
        // Both reads default to -1, so getting 3 shows the value was stored under
        // "debug_network_speed_key" in the private "nfxpref" preferences.
        assertEquals(3, PreferenceUtils.getIntPref(context, "debug_network_speed_key", -1));
        assertEquals(3, context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).getInt("debug_network_speed_key", -1));
    }
}
