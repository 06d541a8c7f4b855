/*
 * Runs leaderboard calls through `LeaderboardsApiFactory` over a `LeaderboardClient` whose
 * platform and user are reflection proxies. The fake GraphQL client records each operation in
 * `sent` and parses the fixture with the operation's own adapter, or throws when there is none.
 * The recorder turns every logging callback into a string in `events`. `call` then idles the main
 * looper until the callback delivers a result. JUnit creates a new instance per test, so both
 * lists start empty in each test.
 */
package com.netflix.nfgsdk.internal.leaderboard

import android.os.Looper
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.leaderboards.LeaderboardsApiFactory
import com.netflix.games.impl.leaderboards.Status
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.PlatformInitListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.leaderboard.logging.LeaderboardEvents
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The leaderboard service: a request reaches the server only for a named
 * leaderboard, a ready platform and a selected profile; each request is logged as one start and one
 * end, a failure also as an error with the status it maps to.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardClientTest {
    private val sent = mutableListOf<Operation<*>>()
    private val events = mutableListOf<String>()

    /**
     * Formats each callback as "start/end/error id …", so whole sequences can be compared as lists
     * of strings.
     */
    private val recorder = object : LeaderboardEvents {
        override fun onStarted(eventId: String, service: LeaderboardService, scope: String) {
            events += "start $eventId $service $scope"
        }
        override fun onCompleted(eventId: String, resultId: String?, service: LeaderboardService, leaderboardId: String, scope: String) {
            events += "end $eventId $service $leaderboardId $scope"
        }
        override fun onError(eventId: String, error: Status, e: Throwable) {
            events += "error $eventId $error"
        }
    }

    /** A signed-in player (profile "P1" unless null) whose GraphQL client answers with [json], or fails without it. */
    private fun user(json: String?, profile: String? = "P1"): UserAgent {
        // The operation is recorded before the fixture is parsed, so a failing call still appears
        // in `sent`.
        val client = object : GraphQLClient {
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
                sent += operation
                // A null fixture throws ApolloNetworkException; otherwise the JSON is parsed by
                // the operation's generated adapter with no custom scalars.
                val data = operation.adapter().fromJson(jsonReader(json ?: throw ApolloNetworkException("offline")), CustomScalarAdapters.Empty)
                return ApolloResponse(operation, data, null, emptyMap())
            }
        }
        // Only the GraphQL client and the current profile guid are served; any other UserAgent
        // method throws, which shows what the client needs.
        return Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            when (method.name) {
                "getGraphQLClient" -> client
                "getCurrentProfileGuid" -> profile
                else -> throw UnsupportedOperationException(method.name)
            }
        } as UserAgent
    }

    /** A platform that comes up with [user], or fails when there is none. */
    private fun platform(user: UserAgent?) = Proxy.newProxyInstance(NetflixPlatform::class.java.classLoader, arrayOf(NetflixPlatform::class.java)) { _, method, args ->
        if (method.name != "initialize" || args?.size != 1) throw UnsupportedOperationException(method.name)
        // Answers the single-argument initialize call at once, either ready with the user or
        // failed with INIT_FAILURE.
        val listener = args[0] as PlatformInitListener
        if (user != null) listener.onReady(user) else listener.onStatus(CommonStatus.INIT_FAILURE)
    } as NetflixPlatform

    private fun <T> call(user: UserAgent?, ask: (LeaderboardsApi, Callback<T>) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        // Builds a fresh API over a new LeaderboardClient for each call, with no-op metrics.
        ask(LeaderboardsApiFactory.create(object : ApiMetrics {}, LeaderboardClient(recorder, platform(user))), Callback { result = it })
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 5 ms until the callback fires or 10 s pass; if no result
        // ever comes, `result!!` throws.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    private fun info(user: UserAgent?, name: String, option: LeaderboardOption): NetflixResult<LeaderboardInfo> =
        call(user) { api, callback -> api.getLeaderboardInfo(name, option, callback) }

    /**
     * The leaderboard name and totalPlayerEntries become the two fields of LeaderboardInfo.
     */
    private val weekly = "{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\",\"totalPlayerEntries\":42,\"recurringState\":null}"

    @Test
    fun currentLeaderboardInfoComesFromTheServerAndIsLoggedAsOneRequest() {
        val result = info(user("{\"ngpLeaderboard\":$weekly}"), "weekly", LeaderboardOption.CURRENT)

        assertEquals(LeaderboardInfo("weekly", 42), result.data)
        assertEquals("weekly", (sent.single() as LeaderboardInfoQuery).leaderboardName)
        // The event id is the second word of the first event; the start and end lines must share
        // it.
        val id = events.first().split(" ")[1]
        assertEquals(listOf("start $id fetchInfo weekly", "end $id fetchInfo weekly OK"), events)
    }

    @Test
    fun previousOccurrenceInfoAsksForThePreviousOccurrence() {
        // PREVIOUS sends the previous-occurrence query, whose answer sits under its own root
        // field.
        val result = info(user("{\"ngpLeaderboard_previousOccurrence\":$weekly}"), "weekly", LeaderboardOption.PREVIOUS)

        assertEquals(LeaderboardInfo("weekly", 42), result.data)
        assertEquals("weekly", (sent.single() as LeaderboardInfoPrevOccurrenceQuery).leaderboardName)
    }

    @Test
    fun noRequestIsSentWithoutANameAReadyPlatformOrAProfile() {
        val json = "{\"ngpLeaderboard\":$weekly}"
        // Each guard fails on its own: an empty name, a platform that does not come up, and no
        // selected profile.
        assertEquals(Status.ERROR_VALIDATION.code, info(user(json), "", LeaderboardOption.CURRENT).error!!.code)
        assertEquals(Status.ERROR_PLATFORM_NOT_INITIALIZED.code, info(null, "weekly", LeaderboardOption.CURRENT).error!!.code)
        assertEquals(Status.ERROR_USER_PROFILE_NOT_SELECTED.code, info(user(json, profile = null), "weekly", LeaderboardOption.CURRENT).error!!.code)
        // None of the three guarded calls reached the GraphQL client.
        assertTrue(sent.isEmpty())
        // Each refused call is still logged with an end event, carrying its status as the last
        // word.
        assertEquals(listOf("ERROR_VALIDATION", "ERROR_PLATFORM_NOT_INITIALIZED", "ERROR_USER_PROFILE_NOT_SELECTED"),
            events.filter { it.startsWith("end") }.map { it.substringAfterLast(' ') })
    }

    @Test
    fun aFailedRequestIsANetworkErrorAndIsLoggedAsOne() {
        val result = info(user(null), "weekly", LeaderboardOption.CURRENT)

        assertEquals(Status.ERROR_NETWORK.code, result.error!!.code)
        val id = events.first().split(" ")[1]
        // A failed request is logged as start, then error, then end, all sharing one id and the
        // mapped status.
        assertEquals(listOf("start $id fetchInfo weekly", "error $id ERROR_NETWORK", "end $id fetchInfo weekly ERROR_NETWORK"), events)
    }

    @Test
    fun aPlayerWithoutAnEntryAndAnUnknownLeaderboardEachGetTheirOwnStatus() {
        fun entry(json: String) = call<LeaderboardEntry>(user(json)) { api, callback ->
            api.getPlayerLeaderboardEntry("weekly", LeaderboardOption.CURRENT, callback)
        }.error!!.code

        // A currentPlayerEntry typed as EntryNotFoundError maps to ERROR_ENTRY_NOT_FOUND, while a
        // NotFoundError at the root maps to ERROR_UNKNOWN_LEADERBOARD.
        assertEquals(Status.ERROR_ENTRY_NOT_FOUND.code, entry("{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\"," +
            "\"currentPlayerEntry\":{\"__typename\":\"NGPLeaderboard_EntryNotFoundError\"}}}"))
        assertEquals(Status.ERROR_UNKNOWN_LEADERBOARD.code, entry("{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard_NotFoundError\"}}"))
    }
}
