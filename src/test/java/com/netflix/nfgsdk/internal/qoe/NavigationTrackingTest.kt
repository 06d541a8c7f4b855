package com.netflix.nfgsdk.internal.qoe

import com.netflix.cl.Logger
import com.netflix.cl.Platform
import com.netflix.cl.`NetflixAppPlatform$NetflixAppPlatformImpl`
import com.netflix.cl.model.LoggingSchema
import com.netflix.cl.model.LoggingSource
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.d.a.RenderNavigationLevelTracker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B8 QoE: a screen's render session is one exclusive RenderNavigationLevel action, ended once. */
@RunWith(RobolectricTestRunner::class)
class NavigationTrackingTest {
    private val records = ArrayList<JSONObject>()

    private fun startLogging() {
        Logger.start(object : `NetflixAppPlatform$NetflixAppPlatformImpl` {
            override fun getLoggingSource() = LoggingSource.androidGame
            override fun getSchemaVersion() = "1"
            override fun getLoggingSchema() = LoggingSchema.netflixApp
            override fun getLocalLogger(): Platform.LocalLogger = object : Platform.LocalLogger {
                override fun isDebug() = true
                override fun debug(message: String) {
                    records.add(JSONObject(message).getJSONObject("event"))
                }
                override fun debug(format: String, vararg args: Any?) {}
                override fun error(message: String) {}
                override fun error(format: String, vararg args: Any?) {}
            }
            override fun getErrorReporter(): Platform.ErrorReporter? = null
            override fun getCurrentTimeInMs() = 0L
            override fun reInit() {}
        })
    }

    private fun kinds() = records.map { it.getJSONArray("type").let { t -> t.getString(t.length() - 1) } }

    @Test
    fun aNewRenderCancelsTheOpenOneAndEachEndsOnce() {
        startLogging()
        val tracker = RenderNavigationLevelTracker()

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
        tracker.end(RenderCompletionReason.Failed)

        assertEquals(listOf("RenderNavigationLevel", "ActionFailed"), kinds())
    }
}
