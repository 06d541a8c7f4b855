/*
 * Checks that DefaultClLogger.logError turns a handled exception into a non-fatal
 * ExceptionOccurred event in the CL record stream that startClLogger feeds into a queue.
 */
package com.netflix.games.cl

import com.netflix.cl.startClLogger
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The platform's default CL logger writes a handled exception as an ExceptionOccurred event. */
@RunWith(RobolectricTestRunner::class)
class DefaultClLoggerTest {
    @Test
    fun aHandledExceptionIsLoggedAsExceptionOccurred() {
        val records = LinkedBlockingQueue<String>()
        startClLogger(records)

        DefaultClLogger().logError(IllegalStateException("boom"))

        // Reads only the records already queued, without waiting; single() fails unless exactly
        // one event mentions ExceptionOccurred.
        val event = records.map { JSONObject(it).getJSONObject("event") }.single { it.toString().contains("ExceptionOccurred") }
        assertEquals(false, event.getBoolean("isFatal"))
        // The error text is the assertion message, so a failure shows what was logged.
        assertTrue(event.getString("error"), event.getString("error").contains("handledException"))
    }
}
