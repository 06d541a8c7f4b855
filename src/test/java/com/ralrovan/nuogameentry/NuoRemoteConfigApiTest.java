/*
 * With the game started, each NuoRemoteConfigApi getter must return the default it is passed, for
 * float, int, bool and string keys.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrovan.nuogameentry.RemoteConfig.NuoRemoteConfigApi;

import org.junit.Test;

/** The game's remote config, whose vendor implementation is absent in this build. */
public class NuoRemoteConfigApiTest extends GameCase {
    @Test
    public void withoutARemoteConfigTheEngineGetsItsOwnDefaults() {
        start();
        // The float is compared with a zero delta, so the default must come back exactly.
        assertEquals(1.5f, NuoRemoteConfigApi.getFloat("spawn_rate", 1.5f), 0f);
        assertEquals(30, NuoRemoteConfigApi.getInt("max_players", 30));
        assertTrue(NuoRemoteConfigApi.getBool("events_enabled", true));
        assertEquals("spring", NuoRemoteConfigApi.getString("season", "spring"));
    }
}
