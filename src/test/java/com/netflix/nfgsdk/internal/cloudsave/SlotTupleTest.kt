package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Which copy of a slot a read serves: the local one unless it is only a pending upload without
 * data; a local copy waiting to upload or in conflict needs resolution first.
 */
class SlotTupleTest {
    private fun slot(payload: String?, state: SlotState, path: String? = "slots/s1/snap-7") =
        Slot("s1", "save", payload, state.ordinal, path, "etag", null)

    @Test
    fun aReadServesLocalDataUnlessLocalIsOnlyAPendingUpload() {
        val remote = slot("{\"a\":1}", SlotState.REMOTE)
        val local = slot("{\"a\":2}", SlotState.LOCAL_OFFLINE_WAITING_UPLOAD)
        assertSame(local, SlotTuple(local, remote).chosenSlot())
        assertTrue(SlotTuple(local, remote).needsResolution())

        val pending = slot(null, SlotState.LOCAL_IN_FLIGHT)
        assertSame(remote, SlotTuple(pending, remote).chosenSlot())
        assertTrue(SlotTuple(pending, remote).isEmptyTuple())
        assertFalse(SlotTuple(slot("x", SlotState.REMOTE), null).needsResolution())
        assertTrue(SlotTuple(slot("x", SlotState.CONFLICT), remote).needsResolution())
        assertEquals("snap-7", remote.snapshotId())
    }
}
