package com.netflix.games.cl

import com.netflix.cl.Logger
import com.netflix.cl.Platform
import com.netflix.cl.`NetflixAppPlatform$NetflixAppPlatformImpl`
import com.netflix.cl.model.LoggingSchema
import com.netflix.cl.model.LoggingSource
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B8: the platform's default CL logger writes a handled exception as an ExceptionOccurred event. */
@RunWith(RobolectricTestRunner::class)
class DefaultClLoggerTest {
    @Test
    fun aHandledExceptionIsLoggedAsExceptionOccurred() {
        val records = LinkedBlockingQueue<String>()
        Logger.start(object : `NetflixAppPlatform$NetflixAppPlatformImpl` {
            override fun getLoggingSource() = LoggingSource.androidGame
            override fun getSchemaVersion() = "1"
            override fun getLoggingSchema() = LoggingSchema.netflixApp
            override fun getLocalLogger(): Platform.LocalLogger = object : Platform.LocalLogger {
                override fun isDebug() = true
                override fun debug(message: String) {
                    records.add(message)
                }
                override fun debug(format: String, vararg args: Any?) {}
                override fun error(message: String) {}
                override fun error(format: String, vararg args: Any?) {}
            }
            override fun getErrorReporter(): Platform.ErrorReporter? = null
            override fun getCurrentTimeInMs() = 0L
            override fun reInit() {}
        })

        DefaultClLogger().logError(IllegalStateException("boom"))

        val event = records.map { JSONObject(it).getJSONObject("event") }.single { it.toString().contains("ExceptionOccurred") }
        assertEquals(false, event.getBoolean("isFatal"))
        assertTrue(event.getString("error"), event.getString("error").contains("handledException"))
    }
}
