/*
 * Drives the two leaderboard fetchers against a UserAgent built as a java.lang.reflect.Proxy,
 * whose only supported method returns a GraphQL client stub. The stub records each operation in
 * sent. It then decodes canned JSON with that operation's own generated adapter, so the fetcher
 * gets the typed data a real response would carry. Each test reads sent afterwards to check which
 * query and variables the fetcher built, then checks the mapped status and payload. JUnit creates
 * a fresh instance per test, so sent starts empty each time.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.games.impl.leaderboards.Status
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardInfoFetcher
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardMetricsFetcher
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Leaderboard requests: paging turns the server's answer into a page whose cursors say which
 * sides have more entries, an unknown leaderboard into its status with no page; the info needs
 * the entry count.
 */
class LeaderboardRequestsTest {
    /**
     * Every operation the stub client executed, in call order; tests use single() to assert
     * exactly one request went out.
     */
    private val sent = mutableListOf<Operation<*>>()

    /** A user whose GraphQL client answers every operation with the given JSON. */
    private fun userAnswering(json: String): UserAgent {
        // Answers without any network: the JSON must match the generated query's shape, including
        // __typename, or decoding through operation.adapter() throws.
        val client = object : GraphQLClient {
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
                sent += operation
                val data = operation.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty)
                // No errors and an empty extensions map, so the fetcher sees a successful response
                // carrying only data.
                return ApolloResponse(operation, data, null, emptyMap())
            }
        }
        // Any UserAgent method other than getGraphQLClient throws, so a test fails loudly if a
        // fetcher touches other user state.
        return Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.name == "getGraphQLClient") client else throw UnsupportedOperationException(method.name)
        } as UserAgent
    }

    /**
     * Puts outcome as the moreEntries field of the weekly leaderboard under root;
     * answer("ngpLeaderboard", connection) gives the shape the paging queries decode.
     */
    private fun answer(root: String, outcome: String) =
        "{\"$root\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\",\"moreEntries\":$outcome}}"

    /**
     * pageInfo says hasNextPage true and hasPreviousPage false, with cursors c10 and c19 and no
     * edges, so the resulting page should expose only one cursor.
     */
    private val connection = "{\"__typename\":\"NGPLeaderboard_EntriesConnection\",\"pageInfo\":{\"__typename\":\"PageInfo\"," +
        "\"hasNextPage\":true,\"hasPreviousPage\":false,\"startCursor\":\"c10\",\"endCursor\":\"c19\"},\"edges\":[]}"

    @Test
    fun entriesAfterACursorComeBackAsAPageThatOnlyOffersTheSidesWithMore() = runBlocking {
        val user = userAnswering(answer("ngpLeaderboard", connection))
        // Arguments in order: a request id, the leaderboard name, the cursor c9, a count of 10 and
        // the direction.
        val result = LeaderboardInfoFetcher("req-1", "weekly", "c9", 10, FetchDirection.AFTER, user).fetch()

        val op = sent.single() as LeaderboardMoreEntriesForwardQuery
        // AFTER maps onto the forward query, with the name as leaderboardName, the count as first
        // and the cursor as after.
        assertEquals(listOf("weekly", 10, "c9"), listOf(op.leaderboardName, op.first, op.after))
        assertEquals(Status.OK, result.status)
        val page = result.data!!
        // hasNextPage true turns endCursor c19 into the next page cursor, while hasPreviousPage
        // false leaves the previous cursor null even though startCursor c10 was sent.
        assertEquals("c19", page.nextPageCursor)
        assertNull(page.previousPageCursor)
        // An empty edges list becomes an empty entries list, not a null one.
        assertTrue(page.entries!!.isEmpty())
    }

    @Test
    fun anUnknownLeaderboardBeforeACursorGivesItsStatusAndNoPage() = runBlocking {
        // Only the __typename of the not-found member is given, which is enough for the answer to
        // decode into that case.
        val user = userAnswering("{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard_NotFoundError\"}}")
        val result = LeaderboardInfoFetcher("req-2", "nope", "c1", 5, FetchDirection.BEFORE, user).fetch()

        // BEFORE selects the backward query.
        assertTrue(sent.single() is LeaderboardMoreEntriesBackwardQuery)
        assertEquals(Status.ERROR_UNKNOWN_LEADERBOARD, result.status)
        assertNull(result.data)
    }

    @Test
    fun leaderboardInfoCarriesNameAndCountAndIsUnknownWithoutACount() = runBlocking {
        val info = LeaderboardMetricsFetcher("req-3", "weekly", userAnswering(
            "{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\",\"totalPlayerEntries\":42,\"recurringState\":null}}"
        )).fetch()
        // Checked before the second fetch, because sent keeps growing across both calls in this
        // test.
        assertEquals("weekly", (sent.single() as LeaderboardInfoQuery).leaderboardName)
        assertEquals(Status.OK, info.status)
        assertEquals(listOf<Any?>("weekly", 42), listOf(info.info!!.name, info.info!!.entryCount))

        // The same leaderboard with a null totalPlayerEntries gives ERROR_UNKNOWN and no info, not
        // an info with a missing count.
        val noCount = LeaderboardMetricsFetcher("req-4", "weekly", userAnswering(
            "{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\",\"totalPlayerEntries\":null,\"recurringState\":null}}"
        )).fetch()
        assertEquals(Status.ERROR_UNKNOWN, noCount.status)
        assertNull(noCount.info)
    }
}
