/*
 * Starts the logger with a queue that receives each record as a JSON string and gives
 * DeepLinkHandler.handle an ACTION_VIEW intent. It then logs one event and reads back that event's
 * context array. Only contexts with a url or uuid field are kept, so the assertions see just what
 * the deep link added.
 */
package com.netflix.nfgsdk.internal

import android.content.Intent
import android.net.Uri
import com.netflix.cl.Logger
import com.netflix.cl.model.context.CLContext
import com.netflix.cl.startClLogger
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The launching intent's deep link becomes the logging context of the events that follow: its URI
 * with the source the link names, and the uuid a streaming app shared (from that app only).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    private val records = LinkedBlockingQueue<String>()

    @Before
    fun startLogging() = startClLogger(records)

    /**
     * Logging an event produces a record carrying the contexts in effect at that moment; take()
     * blocks until the record is queued.
     */
    private fun contexts(): List<JSONObject> {
        Logger.logEvent(CLContext())
        val contexts = JSONObject(records.take()).getJSONArray("context")
        return (0 until contexts.length()).map { contexts.getJSONObject(it) }.filter { it.has("url") || it.has("uuid") }
    }

    @Test
    fun aSharedLinkFromTheStreamingAppLogsItsUriSourceAndUuid() {
        DeepLinkHandler.handle(Intent(Intent.ACTION_VIEW, Uri.parse("game://open?level=3"))
            .putExtra("source", "samurai").putExtra("sharedUuid", "u-1"))

        // Destructuring relies on order: the link context comes first and the shared uuid second.
        val (link, shared) = contexts()
        // The source extra samurai is appended to the URI's own query as source=samurai.
        assertEquals("game://open?level=3&source=samurai", link.getString("url"))
        assertEquals("u-1", shared.getString("uuid"))
    }

    @Test
    fun anyOtherLinkKeepsOnlyItsOwnSourceAndSharesNoUuid() {
        DeepLinkHandler.handle(Intent(Intent.ACTION_VIEW, Uri.parse("game://open?source=ad&source=x"))
            .putExtra("source", "other").putExtra("sharedUuid", "u-2"))

        // With the source extra other, the extra is dropped and no uuid is logged. The URI's first
        // source value, ad, is appended again, giving source=ad&source=x&source=ad.
        assertEquals(listOf("game://open?source=ad&source=x&source=ad"), contexts().map { it.getString("url") })
    }
}
