/*
 * Logs telemetry events through the API of the SDK singleton and reads them back as JSON from the
 * CL records queue. Each record's event object carries the event name and the game's fields at its
 * top level, and the tests check these field by field. One test measures the size limit on event
 * data, and one checks the thread that answers the attribution query.
 */
package com.netflix.games.performance

import com.netflix.cl.startClLogger
import com.netflix.games.AppHolder
import com.netflix.games.NetflixGames
import com.netflix.games.performance.telemetry.Custom
import com.netflix.games.performance.telemetry.ProgressCheckpointComplete
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.performance.telemetry.TelemetryExtendedApi
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The game's telemetry events become flat in-game events of the logging model. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
    private val records = LinkedBlockingQueue<String>()

    /**
     * The logger is pointed at the queue before initialization so this test's events are recorded.
     */
    private fun telemetry(): TelemetryApi {
        startClLogger(records)
        AppHolder.initialize(RuntimeEnvironment.getApplication())
        return NetflixGames.getInstance().telemetryApi
    }

    /**
     * Waits up to 5 seconds for the next record and fails with a NullPointerException if none
     * comes. Records are taken in order, so each call reads the next event logged.
     */
    private fun nextEvent(): JSONObject = JSONObject(records.poll(5, TimeUnit.SECONDS)!!).getJSONObject("event")

    @Test
    fun aGameEventIsLoggedFlatUnderItsName() {
        telemetry().logEvent(ProgressCheckpointComplete(3, "l3", "Cave", "hard"))

        val event = nextEvent()
        assertTrue(event.toString(), event.toString().contains("ProgressCheckpointComplete"))
        assertEquals(3, event.getInt("playerLevel"))
        assertEquals("Cave", event.getString("levelName"))
        assertEquals("hard", event.getString("levelMode"))
    }

    @Test
    fun aCustomEventKeepsTheGamesFieldsOverTheBaseOnes() {
        val api = telemetry()
        // The game's requestId wins although requestId is also a base field. sendCLEvent belongs
        // to the extended interface, reached by casting the API.
        api.logEvent(Custom("BossDefeated", """{"boss":"troll","requestId":"game"}"""))
        (api as TelemetryExtendedApi).sendCLEvent("ShopOpened", """{"tab":2}""")

        val custom = nextEvent()
        assertTrue(custom.toString().contains("BossDefeated"))
        assertEquals("troll", custom.getString("boss"))
        assertEquals("game", custom.getString("requestId"))
        val sent = nextEvent()
        assertTrue(sent.toString().contains("ShopOpened"))
        assertEquals(2, sent.getInt("tab"))
    }

    @Test
    fun eventDataOverEightThousandBytesIsRefused() {
        val api = telemetry()
        // Each é takes two bytes in UTF-8, so 3990 of them make 7980 bytes, within 8000, while
        // 4001 make 8002, over the limit.
        api.logEvent(Custom("Small", """{"text":"${"é".repeat(3990)}"}"""))
        assertTrue(nextEvent().toString().contains("Small"))
        // The refusal is thrown synchronously from logEvent as an IllegalArgumentException whose
        // message names the 8000 limit.
        try {
            api.logEvent(Custom("Big", """{"text":"${"é".repeat(4001)}"}"""))
            fail("8002 bytes accepted")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("8000"))
        }
    }

    @Test
    fun attributionIsAnsweredOffTheCallingThread() {
        val answers = LinkedBlockingQueue<Pair<Boolean, Thread>>()
        // The callback records its answer and the thread it ran on; data!! fails if the result has
        // no data.
        telemetry().shouldEnablePlayerAttribution { answers.add(it.data!! to Thread.currentThread()) }

        val (enabled, thread) = answers.poll(5, TimeUnit.SECONDS)!!
        // Attribution is off in this setup, and the answer came on a thread other than the
        // caller's.
        assertFalse(enabled)
        assertFalse(thread === Thread.currentThread())
    }
}
