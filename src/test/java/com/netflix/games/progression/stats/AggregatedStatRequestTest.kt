/*
 * Checks how StatRecordSubmitter reads a stat's aggregated value through a UserAgent proxy whose
 * only answered method is getGraphQLClient. The fake client records the stat name, then either
 * throws a network exception or builds an outcome for the given typename; only the success
 * typename carries a value. The test maps each answer kind to the public error code it produces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.games.progression.stats

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.progression.stats.request.StatRecordSubmitter
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The aggregated value of a stat is read by name; each answer kind has its public code. */
@RunWith(RobolectricTestRunner::class)
class AggregatedStatRequestTest {
    /**
     * The stat name of the last query, written by the fake client before it answers or fails.
     */
    private var asked: String? = null

    /** The backend answers with [typename] (and [value] on success); a null typename is a network failure. */
    private fun user(typename: String?, value: Int = 0): UserAgent {
        val client = object : GraphQLClient {
            @Suppress("UNCHECKED_CAST")
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
                asked = (operation as GetAggregatedStatValueQuery).aggregatedStatName
                // A null typename fails after the name is recorded, so `asked` is set even for
                // network failures.
                typename ?: throw ApolloNetworkException("offline")
                // Every non-success outcome carries no detail objects, only its typename.
                val success = if (typename == "NGPStat_StatValueSuccess") AggregatedStatOutcome.StatValueSuccess(typename, value) else null
                val outcome = AggregatedStatOutcome(typename, success, null, null)
                val data = GetAggregatedStatValueQuery.Data(GetAggregatedStatValueQuery.AggregatedStatValue(typename, outcome))
                return ApolloResponse(operation, data as D, null)
            }
        }
        // Any other UserAgent method throws, so the submitter must need nothing but the client.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.name == "getGraphQLClient") client else throw UnsupportedOperationException(method.name)
        } as UserAgent
    }

    @Test
    fun theValueOrTheReasonThereIsNone() {
        // Returns with the result already in netflixResult; "score" and 55 come back as
        // AggregatedStat("score", 55).
        val ok = StatRecordSubmitter(user("NGPStat_StatValueSuccess", 55)).submitStatRecord("score", "profile-1").netflixResult
        assertEquals("score", asked)
        assertEquals(AggregatedStat("score", 55), ok.data)

        // In order: unknown definition gives -3001, value not found -3002, an unrecognized
        // typename -1, and a network failure -7.
        val codes = listOf("NGPStat_UnknownStatDefinitionError", "NGPStat_StatValueNotFoundError", "SomethingElse", null)
            .map { StatRecordSubmitter(user(it)).submitStatRecord("score", "profile-1").netflixResult.error!!.code }
        assertEquals(listOf(-3001, -3002, -1, -7), codes)
    }
}
