/*
 * Starts the logging agent with dependencies from LoggingDependenciesFactory and logs one event
 * through the static Logger. It then checks the JSON record written to the Robolectric log under
 * the SDK platform tag: its source, schema version, event and context list.
 */
package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.service.AgentTests
import android.app.Application
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.PushTokenRequested
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The platform's logging agent (as NetflixPlatformFactory builds it) starts CL logging with the SDK's
 * platform, so an event is written as a record of the SDK's source and schema carrying the device, OS,
 * app and SDK contexts.
 */
@RunWith(RobolectricTestRunner::class)
class LoggingAgentTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val clientContext = AgentTests.clientContext(app)

    private val clLogger = AgentTests.clLogger()

    @Test
    fun startedAgentWritesEventsWithTheSdksPlatformAndContexts() {
        // create may return null, and the !! fails the test if this app yields no dependencies.
        val agent = LoggingAgent(clientContext, LoggingDependenciesFactory.create(app)!!, emptyList(), clLogger)
        val result = AgentTests.start(agent)
        assertEquals(StatusCode.OK, result?.statusCode)

        // Clears earlier log lines so the last record under the tag is this event's.
        ShadowLog.clear()
        assertNotNull(Logger.logEvent(PushTokenRequested(true, null)))
        // Each record is logged as one JSON message, and only the last one is inspected.
        val record = JSONObject(ShadowLog.getLogsForTag("nf_log_clv2_SDKPlatform").last().msg)
        assertEquals("androidGame", record.getString("source"))
        assertEquals("4.0.7-1.789.0", record.getString("schemaVersion"))
        assertTrue(record.getJSONObject("event").toString().contains("PushTokenRequested"))
        val contexts = record.getJSONArray("context").toString()
        // Each expected name or value only has to appear somewhere in the serialized context
        // array.
        for (expected in listOf("\"Device\"", "\"OsVersion\"", "game.mobile.GameAppVersion", "\"1.8.1\"", "game.EngagementState")) {
            assertTrue("$expected in $contexts", contexts.contains(expected))
        }
    }
}
