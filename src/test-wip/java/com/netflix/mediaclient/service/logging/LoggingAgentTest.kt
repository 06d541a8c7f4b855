package com.netflix.mediaclient.service.logging

import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.PushTokenRequested
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentInitCallback
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * B8: the platform's logging agent (as NetflixPlatformFactory builds it) starts CL logging with the SDK's
 * platform, so an event is written as a record of the SDK's source and schema carrying the device, OS,
 * app and SDK contexts.
 */
@RunWith(RobolectricTestRunner::class)
class LoggingAgentTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val clientContext = object : PlatformClientContext {
        override fun getSessionId() = 1L
        override fun getPackageName(): String = app.packageName
        override fun getGson() = Gson()
        override fun getMetricsId(): Int? = null
        override fun getSdkUi(): SdkUiApi = throw UnsupportedOperationException()
        override fun getAppContext(): Context = app
    }

    private val clLogger = object : ClLogger {
        override fun startSession(session: Session): Long? = null
        override fun endSession(ended: SessionEnded) = false
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(e: Throwable) {}
    }

    @Test
    fun startedAgentWritesEventsWithTheSdksPlatformAndContexts() {
        val agent = LoggingAgent(clientContext, LoggingDependenciesFactory.create(app)!!, emptyList(), clLogger)
        val done = CountDownLatch(1)
        var result: Status? = null
        agent.initialize(object : AgentInitCallback {
            override fun onAgentInitialized(agent: Agent, status: Status) { result = status; done.countDown() }
        })
        val deadline = System.currentTimeMillis() + 5000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            done.await(20, TimeUnit.MILLISECONDS)
        }
        assertEquals(StatusCode.OK, result?.statusCode)

        ShadowLog.clear()
        assertNotNull(Logger.logEvent(PushTokenRequested(true, null)))
        val record = JSONObject(ShadowLog.getLogsForTag("nf_log_clv2_SDKPlatform").last().msg)
        assertEquals("androidGame", record.getString("source"))
        assertEquals("4.0.7-1.789.0", record.getString("schemaVersion"))
        assertTrue(record.getJSONObject("event").toString().contains("PushTokenRequested"))
        val contexts = record.getJSONArray("context").toString()
        for (expected in listOf("\"Device\"", "\"OsVersion\"", "game.mobile.GameAppVersion", "\"1.8.1\"", "game.EngagementState")) {
            assertTrue("$expected in $contexts", contexts.contains(expected))
        }
    }
}
