/*
 * Builds the profiles API through ProfilesApiFactory and backs it with proxies. A fake
 * GraphQLClient, reached through the user agent's getGraphQLClient, records every operation and
 * answers with canned JSON. That JSON is parsed by the operation's own adapter, so the API sees
 * real generated data classes. The ready flag is read on every isReady call, so a test can flip it
 * between calls.
 */
package com.netflix.games.player.profiles

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.internal.await
import com.netflix.games.metrics.ApiMetrics
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Through the profiles API as ProfilesApiFactory builds it, on a platform and a user agent given
 * by the test: the current profile is the user agent's, unless the platform is not ready; the
 * preferred language is NgpPublicUsersQuery on the server; other players' public profiles are looked up, each
 * with its outcome.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesApiTest {
    /**
     * Every operation the API executes, in order. The lookup test reads the last entry.
     */
    private val sent = mutableListOf<Operation<*>>()
    private var ready = true

    private val client = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            sent += operation
            // Unknown operations throw, so any request other than these two fails the test. The
            // lookup answer holds a found user for p1 and a not-found error for p2.
            val json = when (operation) {
                is ResetPreferredLanguageMutation ->
                    "{\"ngpPlayer_resetPreferredLanguage\":{\"__typename\":\"NGPPlayer_ResetPreferredLanguageSuccess\",\"preferredLanguageForGame\":\"en\"}}"
                is NgpPublicUsersQuery -> "{\"ngpPublicUsers\":[" +
                    "{\"__typename\":\"NGPPublicUser\",\"id\":\"p1\",\"publicIdentity\":{\"__typename\":\"UPIPublicIdentity\",\"handle\":{\"fullHandle\":\"Hero#1\"}}}," +
                    "{\"__typename\":\"NGPPublicUserNotFoundError\",\"userId\":\"p2\",\"localizedDescription\":null}]}"
                else -> throw UnsupportedOperationException(operation.name())
            }
            // Parses the canned JSON with the operation's generated adapter and wraps it in a
            // response with no errors and no extensions.
            return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty), null, emptyMap())
        }
    }

    /**
     * Unlike the throwing fakes in ProfileStoreTest, methods with no listed answer return null
     * here.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val profile = proxy<UserProfile> {
        when (it) {
            "getUcid" -> "u-1"
            "getFullHandle" -> "Hero#1"
            "getGamePreferredLanguage" -> "fr"
            else -> null
        }
    }

    /**
     * The profile gate is never due, so only the platform's ready flag decides whether a current
     * profile exists.
     */
    private val user = proxy<UserAgent> {
        when (it) {
            "getCurrentProfile" -> profile
            "shouldShowProfileGateOrMenu" -> false
            "getGraphQLClient" -> client
            else -> null
        }
    }

    /**
     * The upid lambda, a config with both legacy flags off, and the default logger fill the
     * factory's remaining parameters.
     */
    private val api = ProfilesApiFactory.createProfilesApi(
        proxy<NetflixPlatform> { if (it == "isReady") ready else null },
        user,
        { "upid-1" },
        object : ConfigProvider {
            override fun isLegacyGamerAccessTokenEnabled() = false
            override fun isLegacyGamerProfileIdEnabled() = false
        },
        DefaultClLogger(),
        object : ApiMetrics {},
    )

    @Test
    fun theCurrentProfileIsTheUserAgentsWhileThePlatformIsReady() {
        val current = api.getCurrentProfile().data!!
        assertEquals(listOf("u-1", "Hero#1", "fr"), listOf(current.playerId, current.handle, current.preferredLanguage))
        ready = false
        // The same api object now answers -2, because isReady reads the flipped field.
        assertEquals(-2, api.getCurrentProfile().error?.code)
    }

    @Test
    fun theLanguageIsResetAndPublicProfilesAreLookedUpOnTheServer() {
        // The language comes from the canned mutation answer, "en", not from the profile's "fr".
        assertEquals("en", await { api.resetPreferredLanguage(it) }.data)

        val profiles = await { api.getProfiles(listOf("p1", "p2", "p1"), it) }.data!!
        // The query is sent with the repeated "p1" removed and the first-seen order kept, as read
        // through its putMetric field.
        assertEquals(listOf("p1", "p2"), (sent.last() as NgpPublicUsersQuery).putMetric)
        assertEquals("Hero#1", profiles["p1"]?.profile?.handle)
        // A user the server reports as not found yields an entry with error code -2003 instead of
        // a missing key.
        assertEquals(-2003, profiles["p2"]?.error?.code)
    }
}
