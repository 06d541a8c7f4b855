/*
 * Checks that an AutomationEventHandler built on the test application writes each access event as
 * one insert into the "eventlog" path of a content provider registered under the app's provider
 * authority. RecordingProvider stands in for that provider and appends every insert to the shared
 * inserts list. The test then reads event names and JSON payloads back from that list, in call
 * order.
 */
package com.netflix.games.player.access

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.netflix.games.player.access.automation.AutomationEventHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Access events reach the automation event log of the host's provider. */
@RunWith(RobolectricTestRunner::class)
class AutomationEventsTest {
    /**
     * Answers only inserts, returning the given Uri. Queries and type lookups return null, and
     * delete and update report zero rows.
     */
    class RecordingProvider : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            // The last path segment is what the test compares with "eventlog". The values are kept
            // as passed, and may be null.
            inserts.add(uri.lastPathSegment to values)
            return uri
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        /**
         * Lives in the companion so the provider instance can write here without a reference to
         * the test.
         */
        val inserts = mutableListOf<Pair<String?, ContentValues?>>()
    }

    @Test
    fun handlerEventsAreWrittenToTheEventLog() {
        val app = RuntimeEnvironment.getApplication()
        // Cleared first so inserts left over from another test in the same process are not
        // counted.
        inserts.clear()
        Robolectric.setupContentProvider(RecordingProvider::class.java, "${app.packageName}.provider")
        val handler: EventHandler = AutomationEventHandler(app)

        // Maps to the event name "onNetflixUiVisible" with no eventData. A transfer instead
        // carries its two player ids as a JSON string.
        handler.onNetflixUiShown()
        handler.onPlayerTransfer(PlayerTransferInfo("member", "guest", "true"))

        assertEquals(listOf("eventlog", "eventlog"), inserts.map { it.first })
        assertEquals("onNetflixUiVisible", inserts[0].second!!.getAsString("eventName"))
        assertNull(inserts[0].second!!.getAsString("eventData"))
        assertEquals("onPlayerTransfer", inserts[1].second!!.getAsString("eventName"))
        // The first PlayerTransferInfo argument must come out as memberPlayerId and the second as
        // guestPlayerId.
        val payload = JSONObject(inserts[1].second!!.getAsString("eventData"))
        assertEquals("guest", payload.getString("guestPlayerId"))
        assertEquals("member", payload.getString("memberPlayerId"))
    }
}
