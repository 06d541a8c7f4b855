/*
 * Tests routing in the network agent's addDataRequest, using an agent built by the NetworkAgent
 * factory function and started through AgentTests. The GraphQL client factory lambda records the
 * two arguments it receives and returns a proxy client. The host hands out an MslAgent that is
 * never started. The request subclasses are minimal: DirectRequest reports itself cancelled and
 * exposes its credentials, and MslRequest does nothing with answers.
 */
package com.netflix.mediaclient.service.network

import com.netflix.mediaclient.service.AgentTests
import android.app.Application
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.NetworkConnectivityListener
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The platform's network agent (as NetflixPlatformFactory builds it) routes the data requests it is given: a direct HTTPS
 * request is queued with the agent's timeout and credentials; an MSL request waits while the MSL agent is not ready; any
 * other request type is refused.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkAgentRoutingTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val clientContext = AgentTests.clientContext(app)

    private val clLogger = AgentTests.clLogger()

    /**
     * Answers null to every call; only its identity is compared.
     */
    private val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GraphQLClient::class.java)) { _, _, _ -> null } as GraphQLClient
    /**
     * Holds the auth and sender the agent passes to the client factory, recorded when the factory
     * runs.
     */
    private var factoryArguments: Pair<Any, Any>? = null

    /** Never sent: the queue's dispatchers drop a cancelled request before the network sees it. */
    private class DirectRequest : HttpsVolleyRequest(Request.Method.GET, "https://example.invalid/", null) {
        /**
         * Exposes the credentials set when the agent queues the request.
         */
        val heldCredentials get() = credentials
        override fun isCanceled() = true
        override fun parseNetworkResponse(response: NetworkResponse?): Response<Any?> = Response.success(null, null)
        override fun deliverResponse(response: Any?) {}
    }

    /**
     * Does nothing with responses and is used only to see how the agent routes an MSL request.
     */
    private class MslRequest : MSLVolleyRequest<String>() {
        override fun logTag() = "test"
        override fun jsonBody() = "{}"
        override fun getHttpRequestType(): Any = "test"
        override fun parseResponse(rawData: MutableMap<*, *>, status: String) = status
        override fun onSuccess(response: String?) {}
        override fun onFailure(status: Status) {}
    }

    private fun startedAgent(): NetworkAgentImpl {
        // Never started, so the network agent sees it as not ready.
        val msl = MslAgent(clientContext, CryptoErrorManager(app, clLogger), emptyList(), clLogger)
        // The factory lambda records its arguments and returns the proxy client, which the agent
        // keeps as its graphQLRepository.
        val agent = NetworkAgent(clientContext, emptyList(), clLogger, { auth, sender -> factoryArguments = auth to sender; client },
            NetworkConnectivityListener(app)) as NetworkAgentImpl
        agent.setHost(object : AgentHost {
            // Only an MslAgent lookup is answered; any other yields null.
            override fun <T : Agent> getAgent(clazz: Class<T>): T? = if (clazz == MslAgent::class.java) clazz.cast(msl) else null
        })
        val result = AgentTests.start(agent)
        assertEquals(StatusCode.OK, result?.statusCode)
        return agent
    }

    @Test
    fun directRequestIsQueuedWithTheAgentsTimeoutAndCredentials() {
        val agent = startedAgent()
        assertSame(client, agent.graphQLRepository)
        // The factory was given the agent's own deviceAuth as auth and the agent itself as sender.
        assertSame(agent.deviceAuth, factoryArguments?.first)
        assertSame(agent, factoryArguments?.second)

        val request = DirectRequest()
        assertTrue(agent.addDataRequest(request))
        // Queueing sets the agent's timeout on the request's retry policy and gives the request
        // the agent's deviceAuth as credentials.
        assertEquals(10_000, request.retryPolicy.currentTimeout)
        assertSame(agent.deviceAuth, request.heldCredentials)
    }

    @Test
    fun mslRequestWaitsForTheMslAgentAndOtherRequestsAreRefused() {
        val agent = startedAgent()
        // While the MSL agent is not ready, the request is refused with false rather than queued.
        assertFalse(agent.addDataRequest(MslRequest()))
        // A null request is refused with false, not with an exception.
        assertFalse(agent.addDataRequest(null))
        try {
            // A request of neither HTTPS nor MSL type throws IllegalStateException instead of
            // returning false.
            agent.addDataRequest(object : NetflixDataRequest {})
            fail("an unsupported request type must be refused")
        } catch (expected: IllegalStateException) {
        }
    }
}
