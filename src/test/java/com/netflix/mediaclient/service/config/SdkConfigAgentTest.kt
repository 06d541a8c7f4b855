/*
 * Tests the configuration agent end to end with scripted network answers. The fake GraphQL client
 * pops one queued JSON answer per request and parses it with the operation's own adapter, and the
 * fake host hands that client out through a proxied NetworkAgent. The agent is started through
 * AgentTests, then fetches are driven directly and through a captured UserStatusListener. A second
 * agent built afterwards shows what was stored.
 */
package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.service.AgentTests
import android.app.Application
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.network.request.core.priority.RequestPriority
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.io.IOException
import java.lang.reflect.Proxy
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
 * Through the configuration agent the platform builds (ConfigAgent(...)): a failed fetch still lets
 * the platform start, on the default configuration; each fetched configuration is stored and held, the
 * next start holds the stored one over the defaults, and a login fetches it again; the player gate, the
 * enabled features and the social feature flags are read from it.
 */
@RunWith(RobolectricTestRunner::class)
class SdkConfigAgentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds one entry per expected request, consumed in order. Null stands for a failed request,
     * and a request made with the queue empty throws from removeFirst.
     */
    private val answers = ArrayDeque<String?>()

    private val client = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            val json = answers.removeFirst() ?: throw IOException("no connection")
            return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty), null)
        }
        // Both overloads delegate, so whichever one the agent uses consumes the same queue.
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>, priority: RequestPriority) = execute(operation)
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileGuid: String?) = execute(operation)
    }

    /**
     * Builds a dynamic proxy of interface T whose every call returns answer(method name), so calls
     * the lambda does not match get null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Supplies only a NetworkAgent, whose getGraphQLRepository returns the scripted client; any
     * other agent lookup yields null.
     */
    private val host = object : AgentHost {
        override fun <T : Agent> getAgent(clazz: Class<T>): T? =
            if (clazz == NetworkAgent::class.java) clazz.cast(fake<NetworkAgent> { if (it == "getGraphQLRepository") client else null }) else null
    }

    private val clientContext = AgentTests.clientContext(app)

    private val clLogger = AgentTests.clLogger()

    private fun start(agent: ConfigAgent): Status? {
        val result = AgentTests.start(agent as SdkConfigAgent)
        return result
    }

    @Test
    fun failedFetchStillStartsAndEachFetchIsStoredHeldAndRepeatedOnLogin() {
        var userListener: UserStatusListener? = null
        // Captures the listener the config agent registers through addListener, so login and
        // profile events can be fired by hand later; every other call returns null.
        val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, args ->
            if (method.name == "addListener") userListener = args[0] as UserStatusListener
            null
        } as UserAgent
        // The host is set right after construction and before the start, because the start's fetch
        // reaches the client through it.
        val agent = ConfigAgent(clientContext, listOf("GameSession"), clLogger, userAgent)
        (agent as SdkConfigAgent).setHost(host)
        // Makes the start's fetch fail. The start still reports OK and the agent runs on defaults,
        // as the asserts below show.
        answers.add(null)
        assertEquals(StatusCode.OK, start(agent)?.statusCode)
        assertTrue(agent.isInitialized())
        assertFalse(agent.isValid())
        assertNull(agent.getPlayerGateConfig())
        assertTrue(agent.getFeatureNames().isEmpty())
        assertFalse(agent.isAttachmentEnabled())
        assertEquals(false, agent.getConfigData().isPlayerAttributionEnabled)
        assertEquals(SocialFeatureFlags(), agent.getFeatureFlags())

        // Of the entitlements, only the enabled SOCIAL and BACKTRACE_ATTACHMENT become feature
        // names. The gate keeps SIGN_IN and drops NEW_PLACE, and the null maximumGateFailures and
        // maximumAllowedAgeYears read as 0.
        answers.add("{\"ngpSdkConfig\":{\"isPlayerAttributionEnabled\":true," +
            "\"ngpFeatureEntitlements\":{\"entitlements\":[{\"namespace\":\"SOCIAL\",\"enabled\":true},{\"namespace\":\"GUEST\",\"enabled\":false},{\"namespace\":\"BACKTRACE_ATTACHMENT\",\"enabled\":true}]}," +
            "\"ngpPlayerGateConfig\":{\"gateLocations\":[\"SIGN_IN\",\"NEW_PLACE\"],\"maximumGateFailures\":null,\"playerAgeGate\":{\"minimumAllowedAgeYears\":13,\"maximumAllowedAgeYears\":null}}," +
            "\"ngpSocialFeatureFlags\":{\"blocking\":{\"enabled\":true},\"friends\":{\"enabled\":true},\"linkSharing\":{\"enabled\":true}," +
            "\"reporting\":{\"enabled\":true},\"settings\":{\"enabled\":true}}}}")
        assertEquals(true, runBlocking { agent.fetchConfig() }.ngpSdkConfig?.isPlayerAttributionEnabled)
        assertTrue(agent.isValid())
        // The agent that fetched holds the answer as received, so a field the answer lacks stays
        // null here, while the new agent below reads the same field as false.
        assertNull(agent.getConfigData().isRemoteDebugLoggerEnabled)

        // The next start holds the stored configuration, its missing fields taken from the defaults.
        val next = ConfigAgent(clientContext, listOf("GameSession"), clLogger, userAgent)
        assertEquals(false, next.getConfigData().isRemoteDebugLoggerEnabled)
        // Both the fetching agent and one built afterwards, never started, must give the same
        // values.
        for (held in listOf(agent, next)) {
            assertEquals(true, held.getConfigData().isPlayerAttributionEnabled)
            assertEquals(listOf("SOCIAL", "BACKTRACE_ATTACHMENT"), held.getFeatureNames().toList())
            assertTrue(held.isAttachmentEnabled())
            assertFalse(held.isOAuth2LoginEnabled())
            assertEquals(PlayerGateConfig(listOf(PlayerGateLocation.SIGN_IN), 0, PlayerAgeGate(13, 0)), held.getPlayerGateConfig())
            assertEquals(SocialFeatureFlags.allEnabled(), held.getFeatureFlags())
        }

        // A failed profile change fetches nothing; a login fetches again.
        userListener!!.onProfileChange(false)
        // Queued after the failed profile change; the emptiness check below shows the login's
        // fetch took this answer.
        answers.add("{\"ngpSdkConfig\":{\"isPlayerAttributionEnabled\":false}}")
        userListener!!.onLogin()
        // The login fetch finishes asynchronously, so this polls every 20 ms for up to 5 seconds
        // until the new answer is held.
        val deadline = System.currentTimeMillis() + 5000
        while (agent.getConfigData().isPlayerAttributionEnabled != false && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(answers.isEmpty())
        assertEquals(false, agent.getConfigData().isPlayerAttributionEnabled)
        // The new answer carries no entitlements, so the features from the earlier answer are not
        // kept.
        assertTrue(agent.getFeatureNames().isEmpty())
    }
}
