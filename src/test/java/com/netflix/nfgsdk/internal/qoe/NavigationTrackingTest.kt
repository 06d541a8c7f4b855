/*
 * Drives RenderNavigationLevelTracker with start and end calls while startClLogger copies every
 * logged event as JSON into records. kinds takes the last entry of each event's type array,
 * reducing each event to its most specific type name, and the tests compare that sequence.
 * Logger.existExclusiveSession then confirms that no render session stays open.
 */
package com.netflix.nfgsdk.internal.qoe

import com.netflix.cl.Logger
import com.netflix.cl.startClLogger
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.d.a.RenderNavigationLevelTracker
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** QoE: a screen's render session is one exclusive RenderNavigationLevel action, ended once. */
@RunWith(RobolectricTestRunner::class)
class NavigationTrackingTest {
    private val records = LinkedBlockingQueue<String>()

    private fun startLogging() = startClLogger(records)

    /**
     * For example, a type array whose last entry is SessionEnded gives SessionEnded.
     */
    private fun kinds() = records.map { JSONObject(it).getJSONObject("event").getJSONArray("type").let { t -> t.getString(t.length() - 1) } }

    @Test
    fun aNewRenderCancelsTheOpenOneAndEachEndsOnce() {
        startLogging()
        val tracker = RenderNavigationLevelTracker()

        // A second start while one session is open cancels the first. The Success end then closes
        // the second session, and the Failed end after it logs nothing.
        tracker.start()
        tracker.start()
        tracker.end(RenderCompletionReason.Success)
        tracker.end(RenderCompletionReason.Failed)

        assertEquals(
            listOf("RenderNavigationLevel", "SessionCanceled", "RenderNavigationLevel", "SessionEnded"),
            kinds()
        )
        assertFalse(Logger.existExclusiveSession("RenderNavigationLevel"))
    }

    @Test
    fun aFailedRenderEndsTheSessionAsFailed() {
        startLogging()
        val tracker = RenderNavigationLevelTracker()

        tracker.start()
        // Failed closes the session with ActionFailed instead of SessionEnded.
        tracker.end(RenderCompletionReason.Failed)

        assertEquals(listOf("RenderNavigationLevel", "ActionFailed"), kinds())
    }
}
