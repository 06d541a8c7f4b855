package com.netflix.mediaclient.service.msl

import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.AgentInitCallback
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.msl.MslException
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The MSL agent: without an ESN from the device agent (no Widevine here) its start fails, reported
 * through the shared crypto error repository and ending in that repository's status; a login's
 * temporary user is replaced by the primary profile, which MSL then knows, and replacing a user that
 * is not registered fails with MslException; a logout clears the users.
 */
@RunWith(RobolectricTestRunner::class)
class MslAgentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<DiscreteEvent>()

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
        override fun logEvent(event: DiscreteEvent) { events.add(event) }
        override fun logError(e: Throwable) {}
    }

    private val repository = CryptoErrorManager(app, clLogger)

    private fun agent() = MslAgent(clientContext, repository, listOf("DeviceAuthAgent"), clLogger)

    @Test
    fun withoutTheDevicesEsnTheStartFailsThroughTheCryptoErrorRepository() {
        val deviceAuth = DeviceAuthAgent(clientContext, listOf("NetworkAgent"), clLogger, repository)
        val agent = agent()
        agent.setHost(object : AgentHost {
            override fun <T : Agent> getAgent(clazz: Class<T>): T? = if (clazz.isInstance(deviceAuth)) clazz.cast(deviceAuth) else null
        })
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
        assertEquals(CommonStatus.GENERIC_CRYPTO_FAILURE.getStatusCode(), result?.getStatusCode())
        assertFalse(agent.isReady())
        assertEquals(1, events.filterIsInstance<ErrorOccurred>().size)
    }

    @Test
    fun aLoginReplacesTheTemporaryUserByTheProfileMslThenKnowsUntilLogout() {
        val agent = agent()
        agent.userIdRegistry.registerUserId("TEMP_PROFILE_ID")
        assertTrue(agent.hasProfile("TEMP_PROFILE_ID"))
        assertFalse(agent.isKnownProfile("profile-1"))

        agent.replaceUserId("TEMP_PROFILE_ID", "profile-1")
        assertTrue(agent.isKnownProfile("profile-1"))
        assertFalse(agent.hasProfile("TEMP_PROFILE_ID"))
        assertEquals("profile-1", agent.userIdRegistry.userId)

        try {
            agent.replaceUserId("TEMP_PROFILE_ID", "profile-2")
            fail("replaced a user that is not registered")
        } catch (expected: MslException) {
        }
        assertFalse(agent.hasProfile("profile-2"))

        agent.clearUserData()
        assertFalse(agent.hasUserCredentials("profile-1"))
    }
}
