/*
 * Checks SubmitStatsBatchRequestFactory: three stats, converted with toStat for one profile, go
 * out as one SubmitStatsBatchQuery, which the fake captures in `sent`. The fake answers with a
 * list of typed outcomes and optional GraphQL errors, or throws a network exception when both are
 * null. Results are matched to stats by position. An answer whose count differs fails every stat
 * with -1, while a failed request throws StatsException carrying its code.
 */
package com.netflix.games.progression.stats

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.progression.stats.StatsHelper.Companion.toStat
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.request.SubmitStatsBatchRequestFactory
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A batch of stored stats goes out as one mutation; each stat gets the result at its position. */
@RunWith(RobolectricTestRunner::class)
class StatsBatchRequestTest {
    /**
     * Set before any failure is thrown, so the mutation can be inspected even when the request
     * fails.
     */
    private var sent: SubmitStatsBatchQuery? = null

    /** The backend: answers the batch with [items] (and [errors]); a null [items] with no errors is a network failure. */
    private fun user(items: List<SubmitStatsBatchQuery.TypedStats>?, errors: List<Error>? = null): UserAgent {
        val client = object : GraphQLClient {
            @Suppress("UNCHECKED_CAST")
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
                sent = operation as SubmitStatsBatchQuery
                // Items null with errors present yields a response with errors and no data, not a
                // network failure.
                if (items == null && errors == null) throw ApolloNetworkException("offline")
                return ApolloResponse(operation, items?.let { SubmitStatsBatchQuery.Data(it) as D }, errors)
            }
        }
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.name == "getGraphQLClient") client else throw UnsupportedOperationException(method.name)
        } as UserAgent
    }

    /**
     * One outcome under typename; the success detail is present only when given.
     */
    private fun item(typename: String, success: StatOutcome.SubmitStatValueAsIntSuccess? = null) =
        SubmitStatsBatchQuery.TypedStats(typename, StatOutcome(typename, success, null, null))

    /**
     * Three stats, so results must come back as three; each gets a uniqueKey that is sent as its
     * idempotent key.
     */
    private val stats: List<Stat> = listOf(StatRecord("wins", 3), StatRecord("gone", 1), StatRecord("old", 2)).map { it.toStat("profile-1") }

    /**
     * Runs synchronously: it returns one result per stat or throws StatsException.
     */
    private fun send(user: UserAgent) = SubmitStatsBatchRequestFactory.create(user, stats, "profile-1").execute()

    @Test
    fun eachStatGetsTheResultAtItsPosition() {
        val results = send(
            user(
                listOf(
                    item("NGPStat_SubmitStatValueAsIntSuccess", StatOutcome.SubmitStatValueAsIntSuccess("wins", 10, 4)),
                    item("NGPStat_UnknownStatDefinitionError"),
                    item("NGPStat_ArchivedStatDefinitionError"),
                )
            )
        )
        // one mutation, the stats in order, each under its own idempotent key
        assertEquals(stats.map { it.name }, sent!!.stats.map { it.statDefinitionName })
        // Values are sent as ints: 3, 1 and 2.
        assertEquals(stats.map { it.value.toInt() }, sent!!.stats.map { it.statValue })
        assertEquals(stats.map { it.uniqueKey }, sent!!.stats.map { it.idempotentKey })

        // The submitted record comes from the stat; the aggregate from the success: ("wins", 10,
        // 4) gives AggregatedStat("wins", 10).
        val ok = results[0].netflixResult.data!!
        assertEquals(StatRecord("wins", 3), ok.submittedStat)
        assertEquals(AggregatedStat("wins", 10), ok.aggregatedStat)
        // Unknown definition gives -3001, archived definition -3003.
        assertEquals(-3001, results[1].netflixResult.error!!.code)
        assertEquals(-3003, results[2].netflixResult.error!!.code)
    }

    @Test
    fun aCountMismatchFailsTheWholeBatch() {
        // One outcome for three stats: every stat fails with -1, the first included, even though
        // its outcome was a success.
        val results = send(user(listOf(item("NGPStat_SubmitStatValueAsIntSuccess", StatOutcome.SubmitStatValueAsIntSuccess("wins", 10, 4)))))
        assertEquals(listOf(-1, -1, -1), results.map { it.netflixResult.error!!.code })
        assertNull(results[0].netflixResult.data)
    }

    @Test
    fun failuresOfTheRequestCarryTheirCode() {
        // fail() throws an AssertionError, not a StatsException, so a send that does not throw
        // escapes the catch and fails the test.
        fun codeOf(user: UserAgent): Int = try {
            send(user); fail("no exception"); 0
        } catch (e: StatsException) {
            e.errorCode
        }
        // Network failure gives -7, an UNAVAILABLE errorType -8, and any other GraphQL error -1.
        assertEquals(-7, codeOf(user(null)))
        assertEquals(-8, codeOf(user(null, listOf(Error("busy", extensions = mapOf("errorType" to "UNAVAILABLE"))))))
        assertEquals(-1, codeOf(user(null, listOf(Error("bad")))))
    }
}
