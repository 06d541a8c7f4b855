/*
 * Fetches the previous occurrence of one leaderboard over GraphQL and turns it into a
 * PrevOccurrenceResult. fetchValidity runs PrevOccurrenceQuery through the user agent's client and
 * hands the leaderboard to toResult. toResult checks the typename: a LeaderboardType with an
 * occurrence number yields OK with a LeaderboardOccurrence, and every other case yields an error
 * code with null data.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.PrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownLeaderboardType
import com.netflix.nfgsdk.internal.graphql.impl.ResponseUtils
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardOccurrence
import com.netflix.games.api.leaderboard.ErrorCode
import com.netflix.games.api.leaderboard.LeaderboardResults

internal class PrevOccurrenceRequest constructor(private val operationName: String, private val leaderboardId: String, private val userAgent: UserAgent) {

    private fun toResult(response: PrevOccurrenceQuery.Leaderboard?, operationName: String?): LeaderboardResults.PrevOccurrenceResult {
        val typeName = response?.__typename
        val data = response?.previousOccurrence?.number
        return try {
            when (typeName) {
                LeaderboardType.type.a() -> {
                    // A missing number counts as ERROR_UNKNOWN even when the typename matches.
                    // Because number was read through previousOccurrence, a non-null number means
                    // previousOccurrence is non-null too, which the !! calls below rely on.
                    if (data == null) LeaderboardResults.PrevOccurrenceResult(null, ErrorCode.ERROR_UNKNOWN, operationName)
                    else LeaderboardResults.PrevOccurrenceResult(
                        data = response!!.let {
                            LeaderboardOccurrence(
                                it.previousOccurrence!!.id,
                                data,
                                it.previousOccurrence!!.window?.timeWindowFragment?.start?.toString(),
                                it.previousOccurrence!!.window?.timeWindowFragment?.end?.toString()
                            )
                        },
                        errorCode = ErrorCode.OK,
                        operationName = operationName
                    )
                }

                UnknownLeaderboardType.type.a() -> LeaderboardResults.PrevOccurrenceResult(null, ErrorCode.ERROR_UNKNOWN_LEADERBOARD, operationName)

                else -> {
                    Log.e(LOG_TAG, "Unknown typename: $typeName")
                    LeaderboardResults.PrevOccurrenceResult(null, ErrorCode.ERROR_UNKNOWN, operationName)
                }
            }
        } catch (t: ApolloException) {
            Log.e(LOG_TAG, "ApolloException ${t.localizedMessage}")
            // Unlike the other error results, this one carries a null operation name.
            LeaderboardResults.PrevOccurrenceResult(null, ErrorCode.ERROR_INTERNAL, null)
        }
    }

    /**
     * The operation name handed to toResult is the request id from ResponseUtils.requestIdOf. The
     * constructor's operationName only labels the query call.
     */
    suspend fun fetchValidity(): LeaderboardResults.PrevOccurrenceResult =
        PrevOccurrenceQuery(leaderboardId).let { userAgent.graphQLClient.query(it, operationName = operationName) }.let { response ->
            toResult((response.a() as PrevOccurrenceQuery.Data).leaderboard, ResponseUtils.requestIdOf(response))
        }

    companion object {
        private const val LOG_TAG = "nf_leaderboard_RequestLeaderboardInfoPrevOccurrence"
    }
}
