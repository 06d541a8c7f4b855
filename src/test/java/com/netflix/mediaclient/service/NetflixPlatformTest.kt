/*
 * Tests the agent platform along two paths: the static provider, used when no platform exists, and
 * a platform implementation built directly from test agents. TestAgent records each start in the
 * shared started list and reports a fixed status. awaitStatus drives the main looper until the
 * platform's init listener hears a status, so start order and outcome can be checked together.
 */
package com.netflix.mediaclient.service

import android.os.Looper
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The platform that the program starts: with no platform (its creation stops at the hidden agent)
 * an agent is never handed out and its waiters hear of the failure; a platform given by the test starts
 * each agent once the agents it names are ready, and reports the first failure.
 */
@RunWith(RobolectricTestRunner::class)
class NetflixPlatformTest {
    private val clientContext = AgentTests.clientContext()
    private val clLogger = AgentTests.clLogger()
    /**
     * Every TestAgent appends to this list in start order, so it must be cleared before a second
     * platform is started.
     */
    private val started = mutableListOf<String>()

    private inner class TestAgent(private val name: String, dependencies: List<String>, private val status: Status) :
        ServiceAgent(clientContext, dependencies, clLogger) {
        override fun getAgentName() = name

        // The start is recorded before the fixed status is reported, so an agent that starts but
        // fails still appears in started.
        override fun initAgent() {
            started += name
            onInitComplete(status)
        }
    }

    /**
     * Pumps the main looper every 10 ms for up to 5 seconds. If no status arrives it returns null,
     * which fails the caller's assertion instead of hanging.
     */
    private fun awaitStatus(platform: NetflixPlatformImpl): Status? {
        var result: Status? = null
        platform.initialize(object : PlatformInitListener {
            override fun onStatus(status: Status?) { result = status }
            override fun onReady(userAgent: UserAgent) {}
        })
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun withoutAPlatformNoAgentIsHandedOutAndItsWaitersFail() {
        var failed = false
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) {}
            override fun onFailed() { failed = true }
        })
        // The failure is delivered during registration, since no looper is pumped before this
        // check.
        assertTrue(failed)
        assertNull(runBlocking { NetflixPlatformProvider.waitForAgent(UserAgent::class.java) })
        assertNull(NetflixPlatformProvider.getGamePlaySessionId())
    }

    @Test
    fun agentsStartAfterTheAgentsTheyNameAndTheFirstFailureEndsTheStart() {
        // Second is listed before First, so a start order of First then Second can only come from
        // the named dependency.
        val ok = NetflixPlatformImpl(clientContext, listOf(
            TestAgent("Second", listOf("First"), CommonStatus.OK),
            TestAgent("First", emptyList(), CommonStatus.OK)), emptyList())
        assertEquals(CommonStatus.OK, awaitStatus(ok))
        assertEquals(listOf("First", "Second"), started)
        assertTrue(ok.isReady())

        started.clear()
        val failing = NetflixPlatformImpl(clientContext, listOf(
            TestAgent("First", emptyList(), CommonStatus.INIT_FAILURE),
            TestAgent("Second", listOf("First"), CommonStatus.OK)), emptyList())
        assertEquals(CommonStatus.INIT_FAILURE, awaitStatus(failing))
        // First fails, so Second, which names it, is never started, and the failure is the status
        // the listener hears.
        assertEquals(listOf("First"), started)
    }
}
