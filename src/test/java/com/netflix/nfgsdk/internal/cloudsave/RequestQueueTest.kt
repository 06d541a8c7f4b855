/*
 * Checks the Room-backed queue of pending cloud-save requests through its DAO: rows are added with
 * upsert, the head of a profile's slot is read with getFirstEntry, all rows with getAllSummaries,
 * and served rows are removed by profile, slot and request uuid.
 */
package com.netflix.nfgsdk.internal.cloudsave

import androidx.room.Room
import com.netflix.nfgsdk.internal.cloudsave.queue.RequestType
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestDatabase
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntry
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntryKeyFields
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The pending cloud-save request queue through the first commit's Room implementation: a slot's
 * head is its oldest request, a re-queued request moves behind the others, a served one leaves.
 */
@RunWith(RobolectricTestRunner::class)
class RequestQueueTest {
    /**
     * A file-backed database rather than an in-memory one; tearDown closes it after each test.
     */
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RequestDatabase::class.java, "queue-test").build()
    private val dao = db.getRequestDao()

    /**
     * All entries share profile-1 and the same 1000L value, so they differ only by slot, uuid,
     * type and content.
     */
    private fun entry(slot: String, uuid: String, type: RequestType, content: String? = null) =
        RequestEntry(0, "profile-1", slot, content, 1000L, uuid, type.ordinal)

    @After
    fun tearDown() = db.close()

    @Test
    fun theQueueKeepsOrderReplacesByKeyAndDropsServedRequests() = runBlocking {
        dao.upsert(entry("slot-a", "u1", RequestType.SAVE, "{\"a\":1}"))
        dao.upsert(entry("slot-b", "u2", RequestType.DELETE))
        dao.upsert(entry("slot-a", "u3", RequestType.SAVE, "{\"a\":2}"))
        assertEquals(3, dao.count())
        // Two rows share slot-a; the head is u1, the one upserted first.
        val head = dao.getFirstEntry("profile-1", "slot-a")!!
        assertEquals("u1", head.requestUuid)
        assertEquals("{\"a\":1}", head.content)

        // The same key again replaces the row and puts it behind every other request.
        dao.upsert(entry("slot-a", "u1", RequestType.SAVE, "{\"a\":3}"))
        assertEquals(3, dao.count())
        // With u1 moved back, u3 is now the oldest row for slot-a.
        assertEquals("u3", dao.getFirstEntry("profile-1", "slot-a")!!.requestUuid)
        // The summaries follow the same order across slots: slot-b's u2, then u3, then the
        // re-upserted u1.
        assertEquals(
            listOf(
                RequestEntryKeyFields("profile-1", "slot-b", "u2", RequestType.DELETE.ordinal),
                RequestEntryKeyFields("profile-1", "slot-a", "u3", RequestType.SAVE.ordinal),
                RequestEntryKeyFields("profile-1", "slot-a", "u1", RequestType.SAVE.ordinal),
            ),
            dao.getAllSummaries()
        )

        dao.delete("profile-1", "slot-a", "u3")
        dao.delete("profile-1", "slot-a", "u1")
        // Once both slot-a rows are deleted, the slot has no head and only slot-b's row is left.
        assertNull(dao.getFirstEntry("profile-1", "slot-a"))
        assertEquals(1, dao.count())
    }
}
