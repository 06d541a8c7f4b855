package com.netflix.games.social

import android.os.Looper
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Whether the social features are on, and on which screens, is read from the SDK configuration that the
 * platform's config agent fetched, through the game features agent's social config (SocialUtil): on with
 * the SOCIAL entitlement, on the web screens only when the configuration asks for them and social is on;
 * a configuration fetched later decides from then on.
 */
@RunWith(RobolectricTestRunner::class)
class SocialConfigTest {
    private val answers = ConcurrentLinkedQueue<String>()

    private val client = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> =
            ApolloResponse(operation, operation.adapter().fromJson(jsonReader(answers.remove()), CustomScalarAdapters.Empty), null)
    }

    private fun config(social: Boolean, experience: String) =
        "{\"ngpSdkConfig\":{\"ngpFeatureEntitlements\":{\"entitlements\":[{\"namespace\":\"SOCIAL\",\"enabled\":$social}]}," +
            "\"ngpSocialExperience\":\"$experience\"}}"

    /** SocialUtil keeps the first social config it finds for the process: each test starts without one. */
    @Before
    @After
    fun noPlatform() {
        FeaturesPlatform.drop()
        SocialUtil::class.java.getDeclaredField("metricsCollector").apply { isAccessible = true }.set(SocialUtil, null)
    }

    @Test
    fun theFetchedConfigurationSwitchesSocialAndItsWebScreens() {
        val user = FeaturesPlatform.agent(UserAgent::class.java, "UserAgent") { name, _ -> if (name == "getGraphQLClient") client else null }
        val network = FeaturesPlatform.agent(NetworkAgent::class.java, "NetworkAgent") { name, _ ->
            if (name == "getGraphQLRepository") client else null
        }
        val configAgent = SdkConfigAgent(AgentTests.clientContext(), listOf("GameSession"), AgentTests.clLogger(), user)
        val features = FeaturesPlatform.features(user)
        val platform = FeaturesPlatform.hold(features, user, configAgent, network)
        FeaturesPlatform.start(platform, features, user)
        // started as the platform starts it once the agent it waits for is ready
        answers.add(config(social = true, experience = "WEBVIEW"))
        configAgent.initialize(platform)
        val deadline = System.currentTimeMillis() + 5000
        while (!configAgent.isReady() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true to true, SocialUtil.isEnabled() to SocialUtil.getUseWebViewSocial())

        answers.add(config(social = true, experience = "NATIVE"))
        runBlocking { configAgent.fetchConfig() }
        assertEquals(true to false, SocialUtil.isEnabled() to SocialUtil.getUseWebViewSocial())

        // without the entitlement, neither social nor its web screens, whatever the experience says
        answers.add(config(social = false, experience = "WEBVIEW"))
        runBlocking { configAgent.fetchConfig() }
        assertEquals(false to false, SocialUtil.isEnabled() to SocialUtil.getUseWebViewSocial())
    }
}
