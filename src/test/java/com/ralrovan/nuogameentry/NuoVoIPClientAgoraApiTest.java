/*
 * Drives NuoVoIPClientAgoraApi with the game started and compares, in order, the NuoVoIP calls
 * recorded by EngineStandIn. The first test shows that a join before startup and a second join
 * while in a channel are ignored, and that a leave with rejoin set gives one rejoin and then a
 * join. The second shows that a join the engine refuses is reported as error 4 and leaves no
 * channel.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.VoIP.NuoVoIPClientAgoraApi;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;

/** Voice chat (NuoVoIPClientAgoraApi → NuoVoIPClientAgoraImpl; the voice engine is the stand-in of stubs/io/agora). */
public class NuoVoIPClientAgoraApiTest extends GameCase {
    @Test
    public void aChannelIsJoinedOnceAfterStartupAndLeavingAsksForOneRejoinWhenSet() {
        start();
        // Before startup the client is unavailable and this join leaves no channel and records
        // nothing.
        NuoVoIPClientAgoraApi.joinChannel("room", 7, "token");
        assertFalse(NuoVoIPClientAgoraApi.isAvailable() || NuoVoIPClientAgoraApi.isInChannel());
        NuoVoIPClientAgoraApi.startup("app-id");
        assertTrue(NuoVoIPClientAgoraApi.isAvailable());
        NuoVoIPClientAgoraApi.joinChannel("room", 7, "token");
        // The join to another channel is ignored: the name stays room and only one join callback
        // is recorded.
        NuoVoIPClientAgoraApi.joinChannel("other", 7, "token");
        assertTrue(NuoVoIPClientAgoraApi.isInChannel());
        assertEquals("room", NuoVoIPClientAgoraApi.getChannelName());
        // With rejoin set, the leave is reported first and is followed by a rejoin carrying the
        // uid and channel name, then a join.
        NuoVoIPClientAgoraApi.setShouldRejoinChannel(true);
        NuoVoIPClientAgoraApi.leaveChannel();
        assertFalse(NuoVoIPClientAgoraApi.isInChannel());
        // The rejoin happens only once: the second leave reports only a leave.
        NuoVoIPClientAgoraApi.joinChannel("room", 7, "token");
        NuoVoIPClientAgoraApi.leaveChannel();
        assertEquals(Arrays.asList("NuoVoIPClientAgoraImpl.onJoinChannelNative(7)", "NuoVoIPClientAgoraImpl.onLeaveChannelNative(7)",
                "NuoVoIPClientAgoraImpl.onRejoinChannelNative(7, \"room\")", "NuoVoIPClientAgoraImpl.onJoinChannelNative(7)",
                "NuoVoIPClientAgoraImpl.onLeaveChannelNative(7)"),
                EngineStandIn.calls().stream().filter(call -> call.startsWith("NuoVoIP")).collect(Collectors.toList()));
        // shutdown makes the client unavailable again.
        NuoVoIPClientAgoraApi.shutdown();
        assertFalse(NuoVoIPClientAgoraApi.isAvailable());
    }

    @Test
    public void aJoinTheEngineRefusesIsReportedAsAJoinFailureAndLeavesNoChannel() {
        start();
        NuoVoIPClientAgoraApi.startup("app-id");
        // An empty channel name is refused: only the error callback with code 4 is recorded, and
        // the channel name reads as null.
        NuoVoIPClientAgoraApi.joinChannel("", 7, "token");
        assertEquals(Arrays.asList("NuoVoIPClientAgoraImpl.onErrorNative(4)"),
                EngineStandIn.calls().stream().filter(call -> call.startsWith("NuoVoIP")).collect(Collectors.toList()));
        assertFalse(NuoVoIPClientAgoraApi.isInChannel());
        assertNull(NuoVoIPClientAgoraApi.getChannelName());
    }
}
