/*
 * Runs a GraphQL query for one stat name, blocking the calling thread until it finishes, and
 * returns a RequestResult holding either an AggregatedStat or a numeric error code, plus the
 * response trace id when one is available. The alias of the returned aggregatedStatValue selects
 * success, -3001 or -3002, and anything else gives -1. An ApolloException gives -7 for network
 * failures, -8 when a GraphQL error carries errorType "UNAVAILABLE", and -1 otherwise.
 */
package com.netflix.games.progression.stats.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.RequestResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery as SaveStatRecordQuery
import com.netflix.nfgsdk.internal.graphql.data.type.StatValueSuccess as SaveStatRecordType
import com.netflix.nfgsdk.internal.graphql.data.type.StatValueNotFoundError as StatLockedType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPStat_UnknownStatDefinitionError as StatNotFoundType
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import kotlinx.coroutines.runBlocking

/**
 * Submits a stat record.
 *
 * @param userAgent for network calling
 */
internal class StatRecordSubmitter(val userAgent: UserAgent) {

    fun submitStatRecord(statName: String, profileId: String): RequestResult<AggregatedStat> =
        runBlocking {
            // Declared outside the try so the catch block can still read its errors and trace id;
            // it stays null when execute itself threw.
            var response: ApolloResponse<SaveStatRecordQuery.Data>? = null
            try {
                response = userAgent.getGraphQLClient().execute(SaveStatRecordQuery(statName))
                // throws ApolloException when the response carries errors
                val saveStatRecord = response.dataAssertNoErrors.aggregatedStatValue
                // The alias is compared with enum constant names. A null aggregatedStatValue gives
                // a null alias, matches no branch and falls through to the -1 result below.
                when (saveStatRecord?.alias) {
                    SaveStatRecordType.statValueSuccess.name -> {
                        // If the success alias arrives without the success fragment, the result is
                        // -1 with an "Invalid response" message rather than data.
                        return@runBlocking saveStatRecord.fragment.onNGPStat_StatValueSuccess?.let {
                            RequestResult(NetflixResult.Companion.withData(AggregatedStat(statName, it.value)), response.traceId())
                        } ?: RequestResult(NetflixResult.Companion.withError(-1, "Invalid response from server"), response.traceId())
                    }

                    StatNotFoundType.type.name -> {
                        return@runBlocking RequestResult(NetflixResult.Companion.withError(-3001), response.traceId())
                    }

                    StatLockedType.statValueNotFoundError.name -> {
                        return@runBlocking RequestResult(NetflixResult.Companion.withError(-3002), response.traceId())
                    }
                }
                // Reached only when the alias matched none of the three branches.
                RequestResult(NetflixResult.Companion.withError(-1), response.traceId())
            } catch (e: ApolloException) {
                when (e) {
                    is ApolloNetworkException -> RequestResult(NetflixResult.Companion.withError(-7), response?.let { it1 -> it1.traceId() })
                    else -> {

                        // Returns -8 only when a response was received and at least one error has
                        // extensions["errorType"] equal to "UNAVAILABLE". For example, errors
                        // [{errorType: "INTERNAL"}] give -1, and a null response also gives -1
                        // with a null trace id.
                        if (((response?.hasErrors()) == true &&
                                    (response.errors?.any { error ->
                                        error.extensions?.get("errorType") == "UNAVAILABLE"
                                    } == true))
                        ) {
                            RequestResult(NetflixResult.Companion.withError(-8), response.traceId())
                        } else {
                            RequestResult(NetflixResult.Companion.withError(-1), response?.let { it1 -> it1.traceId() })
                        }
                    }
                }
            }
        }
}
