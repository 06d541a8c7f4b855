/*
 * Tests the MSL agent with a CryptoErrorManager that shares the test's logger, so every error the
 * repository reports is captured in events. One test starts the agent beside an unstarted
 * DeviceAuthAgent, which has no ESN. The other drives the user-id registry and the profile calls
 * directly, without starting the agent.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.AgentTests
import android.app.Application
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.msl.MslException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    private val clientContext = AgentTests.clientContext(app)

    /**
     * Collects the logged events, so errors reported through the repository can be counted.
     */
    private val clLogger = AgentTests.clLogger(events)

    private val repository = CryptoErrorManager(app, clLogger)

    private fun agent() = MslAgent(clientContext, repository, listOf("DeviceAuthAgent"), clLogger)

    @Test
    fun withoutTheDevicesEsnTheStartFailsThroughTheCryptoErrorRepository() {
        // Never started, so it has no ESN to give.
        val deviceAuth = DeviceAuthAgent(clientContext, listOf("NetworkAgent"), clLogger, repository)
        val agent = agent()
        agent.setHost(object : AgentHost {
            // Hands out the device agent for any class it is an instance of, and nothing
            // otherwise.
            override fun <T : Agent> getAgent(clazz: Class<T>): T? = if (clazz.isInstance(deviceAuth)) clazz.cast(deviceAuth) else null
        })
        val result = AgentTests.start(agent)
        // The status is the repository's mapping of the failure, compared by code.
        assertEquals(CommonStatus.GENERIC_CRYPTO_FAILURE.getStatusCode(), result?.getStatusCode())
        assertFalse(agent.isReady())
        // The failure is logged exactly once, as ErrorOccurred.
        assertEquals(1, events.filterIsInstance<ErrorOccurred>().size)
    }

    @Test
    fun aLoginReplacesTheTemporaryUserByTheProfileMslThenKnowsUntilLogout() {
        val agent = agent()
        // Registers a temporary user, as at login, before any profile is known.
        agent.userIdRegistry.registerUserId("TEMP_PROFILE_ID")
        assertTrue(agent.hasProfile("TEMP_PROFILE_ID"))
        assertFalse(agent.isKnownProfile("profile-1"))

        agent.replaceUserId("TEMP_PROFILE_ID", "profile-1")
        assertTrue(agent.isKnownProfile("profile-1"))
        assertFalse(agent.hasProfile("TEMP_PROFILE_ID"))
        assertEquals("profile-1", agent.userIdRegistry.userId)

        try {
            // TEMP_PROFILE_ID is no longer registered after the first replacement, so this call
            // must throw.
            agent.replaceUserId("TEMP_PROFILE_ID", "profile-2")
            fail("replaced a user that is not registered")
        } catch (expected: MslException) {
        }
        // The failed replacement adds nothing.
        assertFalse(agent.hasProfile("profile-2"))

        // After the logout path, no credentials remain for the profile.
        agent.clearUserData()
        assertFalse(agent.hasUserCredentials("profile-1"))
    }
}
