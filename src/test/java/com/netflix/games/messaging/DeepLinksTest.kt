/*
 * Checks handleDeepLink against the CL logger. A handled link becomes a logging context whose url
 * gains processedByGame set to the given flag. A blank link logs BlankUrl and adds nothing. Since
 * handling ends with a log line, awaitLog polls ShadowLog for a marker first. deepLinkContexts
 * then logs an empty CLContext to read which contexts are attached.
 */
package com.netflix.games.messaging

import com.netflix.cl.Logger
import com.netflix.cl.startClLogger
import com.netflix.cl.model.context.CLContext
import com.netflix.games.AppHolder
import com.netflix.games.NetflixGames
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** A deep link that opened the game becomes a logging context; a blank one fails. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    private val records = LinkedBlockingQueue<String>()

    private fun startLogging() {
        startClLogger(records)
    }

    private fun deepLinkContexts(): List<JSONObject> {
        // Logging a bare context yields a record whose context array lists the active contexts;
        // only entries with a url field are kept.
        Logger.logEvent(CLContext())
        // take() reads the head of the queue and blocks with no timeout.
        val contexts = JSONObject(records.take()).getJSONArray("context")
        return (0 until contexts.length()).map { contexts.getJSONObject(it) }.filter { it.has("url") }
    }

    private fun awaitLog(text: String) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for at most five seconds; on timeout it returns quietly and the
        // assertions that follow decide the result.
        while (ShadowLog.getLogs().none { it.msg.contains(text) } && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun aDeepLinkAddsItsProcessedFlagAsALoggingContext() {
        startLogging()
        AppHolder.initialize(RuntimeEnvironment.getApplication())

        NetflixGames.getInstance().deepLinksApi.handleDeepLink("game://open?level=3", true)
        awaitLog("result:")

        val contexts = deepLinkContexts()
        assertEquals(1, contexts.size)
        // The flag is appended as one more query parameter after level=3.
        assertEquals("game://open?level=3&processedByGame=true", contexts[0].getString("url"))
    }

    @Test
    fun aBlankDeepLinkFailsWithoutAContext() {
        startLogging()
        AppHolder.initialize(RuntimeEnvironment.getApplication())

        NetflixGames.getInstance().deepLinksApi.handleDeepLink("  ", false)
        awaitLog("BlankUrl")

        assertTrue(ShadowLog.getLogs().any { it.msg.contains("BlankUrl") })
        assertTrue(deepLinkContexts().isEmpty())
    }
}
