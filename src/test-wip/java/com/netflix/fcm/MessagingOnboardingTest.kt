package com.netflix.fcm

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.PushTokenRequested
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.AppHolder
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.GamesResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentInitCallback
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Messaging onboarding (B3) through the agent the platform builds (FcmAgent): with the manifest's easy-mode
 * switch off, as this app ships, its start turns the SDK's push service and dismiss receiver off and never
 * touches Firebase; a token request reports its outcome to the CL logger.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingOnboardingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<DiscreteEvent>()
    private val firebase = FakeFirebase()

    private val clLogger = object : ClLogger {
        override fun startSession(session: Session): Long? = null
        override fun endSession(ended: SessionEnded) = false
        override fun logEvent(event: DiscreteEvent) { events += event }
        override fun logError(e: Throwable) {}
    }

    private val clientContext = object : PlatformClientContext {
        override fun getSessionId() = 1L
        override fun getPackageName(): String = app.packageName
        override fun getGson() = Gson()
        override fun getMetricsId(): Int? = null
        override fun getSdkUi(): SdkUiApi = throw UnsupportedOperationException()
        override fun getAppContext(): Context = app
    }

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
        for (cls in listOf(NgpMessagingService::class.java, NotificationDismissActionReceiver::class.java)) {
            app.packageManager.setComponentEnabledSetting(ComponentName(app, cls), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }
        AppHolder.initialize(app)
        val agent = MessagingOnboardingAgent(clientContext, emptyList(), clLogger, firebase)
        val done = CountDownLatch(1)
        var result: Status? = null
        agent.initialize(object : AgentInitCallback {
            override fun onAgentInitialized(agent: Agent, status: Status) { result = status; done.countDown() }
        })
        val deadline = System.currentTimeMillis() + 5000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            done.await(20, TimeUnit.MILLISECONDS)
        }
        assertEquals(StatusCode.OK, result?.statusCode)
        assertTrue(agent.isReady())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(NgpMessagingService::class.java))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(NotificationDismissActionReceiver::class.java))
        assertEquals(0, firebase.configurationChecks)
        assertTrue(events.isEmpty())
    }

    @Test
    fun tokenRequestReportsItsOutcome() {
        val agent = MessagingOnboardingAgent(clientContext, emptyList(), clLogger, firebase)
        assertNull(runBlocking { agent.fetchToken() })
        firebase.token = GamesResult.success("token-1")
        assertEquals("token-1", runBlocking { agent.fetchToken() })

        val reported = events.map { it as PushTokenRequested }.map { it.toJSONObject() }
        assertEquals(2, reported.size)
        assertFalse(reported[0].getBoolean("success"))
        assertTrue(reported[0].getJSONObject("error").toString().contains("NOTIFICATION_FIREBASE_INITIALIZATION_FAILED"))
        assertTrue(reported[1].getBoolean("success"))
    }
}
