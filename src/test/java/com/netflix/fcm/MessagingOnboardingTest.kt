/*
 * Runs MessagingOnboardingAgent against FakeFirebase and a CL logger that collects into events.
 * The first test enables the push service and the dismiss receiver and starts the agent. It then
 * checks that both end up disabled, with no configuration check and no event. The second test asks
 * for a token twice, failing and then succeeding, and reads the two reported events.
 */
package com.netflix.fcm

import com.netflix.mediaclient.service.AgentTests
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.PushTokenRequested
import com.netflix.games.AppHolder
import com.netflix.games.internal.GamesResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Messaging onboarding through the agent the platform builds (FcmAgent): with the manifest's easy-mode
 * switch off, as this app ships, its start turns the SDK's push service and dismiss receiver off and never
 * touches Firebase; a token request reports its outcome to the CL logger.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingOnboardingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled through clLogger; the tests read it to see what the agent reported.
     */
    private val events = mutableListOf<DiscreteEvent>()
    private val firebase = FakeFirebase()

    private val clLogger = AgentTests.clLogger(events)

    private val clientContext = AgentTests.clientContext(app)

    /**
     * Start always succeeds and the service always reports itself started; configuration checks
     * are counted, and fetchToken returns token, a failure until a test sets it.
     */
    private class FakeFirebase : FirebaseService {
        var configurationChecks = 0
        var token: GamesResult<String> = GamesResult.failure(StatusCode.NOTIFICATION_FIREBASE_INITIALIZATION_FAILED, "not started")
        override fun initialize(context: Context, credentials: FirebaseCredentials?): GamesResult<Unit> = GamesResult.success(Unit)
        override fun checkConfiguration(context: Context): GamesResult<Unit> { configurationChecks++; return GamesResult.success(Unit) }
        override suspend fun fetchToken(): GamesResult<String> = token
        override fun isInitialized() = true
    }

    private fun state(cls: Class<*>) = app.packageManager.getComponentEnabledSetting(ComponentName(app, cls))

    @Test
    fun startWithEasyModeOffDisablesPushComponentsAndSkipsFirebase() {
        // Both components are enabled first, so a disabled state afterwards shows that the start
        // turned them off.
        for (cls in listOf(NgpMessagingService::class.java, NotificationDismissActionReceiver::class.java)) {
            app.packageManager.setComponentEnabledSetting(ComponentName(app, cls), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }
        AppHolder.initialize(app)
        val agent = MessagingOnboardingAgent(clientContext, emptyList(), clLogger, firebase)
        val result = AgentTests.start(agent)
        // The result may be null, and a null result fails the comparison with OK.
        assertEquals(StatusCode.OK, result?.statusCode)
        assertTrue(agent.isReady())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(NgpMessagingService::class.java))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(NotificationDismissActionReceiver::class.java))
        // Zero checks shows that the start never reached Firebase.
        assertEquals(0, firebase.configurationChecks)
        assertTrue(events.isEmpty())
    }

    @Test
    fun tokenRequestReportsItsOutcome() {
        val agent = MessagingOnboardingAgent(clientContext, emptyList(), clLogger, firebase)
        // A failed token result comes back as null rather than as an exception.
        assertNull(runBlocking { agent.fetchToken() })
        firebase.token = GamesResult.success("token-1")
        assertEquals("token-1", runBlocking { agent.fetchToken() })

        // Every event is cast, so an event of another type fails the test with a
        // ClassCastException.
        val reported = events.map { it as PushTokenRequested }.map { it.toJSONObject() }
        assertEquals(2, reported.size)
        // The first report is the failure and carries the failing status code in its error object;
        // the second is the success.
        assertFalse(reported[0].getBoolean("success"))
        assertTrue(reported[0].getJSONObject("error").toString().contains("NOTIFICATION_FIREBASE_INITIALIZATION_FAILED"))
        assertTrue(reported[1].getBoolean("success"))
    }
}
