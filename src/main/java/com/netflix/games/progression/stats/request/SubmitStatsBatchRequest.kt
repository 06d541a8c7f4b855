/*
 * Sends a list of stats to the server in one GraphQL batch call and turns the reply into one
 * RequestResult per input stat, kept in input order. The constructor builds the StatInput list and
 * the query once. Each execute call blocks, logs the stats, runs the query and passes the returned
 * values to buildResults. buildResults pairs reply items with input stats by position. Apollo
 * failures are not returned as results; they are thrown as a StatsException that carries an error
 * code.
 */
package com.netflix.games.progression.stats.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.RequestResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatsHelper
import com.netflix.games.progression.stats.StatsHelper.Companion.toRecord
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchQuery
import com.netflix.nfgsdk.internal.graphql.data.type.StatArchivedType
import com.netflix.nfgsdk.internal.graphql.data.type.StatInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPStat_UnknownStatDefinitionError as StatNotFoundType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPStat_SubmitStatValueAsIntSuccess as StatRecordType
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import kotlinx.coroutines.runBlocking

/**
 * SubmitStatsRequest for use with the batch endpoint
 */
class SubmitStatsBatchRequest(
    private val userAgent: UserAgent,
    private val stats: List<Stat>,
    private val profileId: String?,
) : SubmitStatsRequest {

    /**
     * Each stat is sent as its name, its value converted with toInt(), and its uniqueKey. The list
     * keeps the order of stats, and buildResults relies on that order when matching replies.
     */
    private val statInputs = stats.map { StatInput(it.name, it.value.toInt(), it.uniqueKey) }

    /**
     * Built once at construction, so every execute call on this instance sends the same inputs.
     */
    val query: SubmitStatsBatchQuery = SubmitStatsBatchQuery(
        stats = statInputs
    )

    /**
     * Blocks the caller through runBlocking. It either returns per-stat results or throws
     * StatsException, so callers must handle both outcomes.
     */
    override fun execute(): List<RequestResult<SubmitStatRecordResult>> = runBlocking {
        Log.d("nf_SubmitStatBatchRequest", "executing SubmitStatsBatchRequest")
        stats.forEach {
            Log.d("nf_SubmitStatBatchRequest", "$it")
        }

        // Kept outside the try so the catch block can inspect any GraphQL errors; it remains null
        // if execute threw before a response arrived.
        var result: ApolloResponse<SubmitStatsBatchQuery.Data>? = null
        try {
            result = userAgent.getGraphQLClient().execute(query)

            // throws ApolloException when the response carries errors
            val list = result.dataAssertNoErrors.values
            buildResults(
                this@SubmitStatsBatchRequest,
                list,
                result.traceId()
            )
        } catch (e: ApolloException) {
            Log.e("nf_SubmitStatBatchRequest", "ApolloException ${e.localizedMessage}")
            // Maps the failure to a code: -7 for a network exception, -8 when any returned error
            // has extensions["errorType"] == "UNAVAILABLE", and -1 otherwise. For example, a
            // response whose errors are [{errorType: "UNAVAILABLE"}] gives -8, and a null result
            // gives -1.
            val errorCode = when (e) {
                is ApolloNetworkException -> {
                    -7
                }
                else -> {
                    if (result?.errors?.isNotEmpty() == true) {
                        if (result.errors!!.any { error ->
                                error.extensions?.get("errorType") == "UNAVAILABLE"
                            }) {
                            -8
                        } else {
                            -1
                        }
                    } else {
                        -1
                    }
                }
            }
            // The ApolloException is kept as the cause.
            throw StatsException(
                errorCode,
                "SubmitStatsBatchRequest threw an exception",
                e
            )
        }
    }

    companion object {
        /**
         * Matches reply items to input stats by index, so list[i] must answer request.stats[i].
         */
        fun buildResults(
            request: SubmitStatsBatchRequest,
            list: List<SubmitStatsBatchQuery.TypedStats>?,
            requestId: String?
        ): List<RequestResult<SubmitStatRecordResult>> {
            // A null list also lands here, because null never equals the size. For example, 3
            // stats with 2 reply items skip pairing altogether and delegate to
            // StatsHelper.buildResults with code -1 for the whole input list. Empty input with an
            // empty reply passes the check and yields an empty list.
            if (list?.size != request.stats.size) {
                Log.e("nf_SubmitStatBatchRequest", "Result list size ${list?.size} does not match input list size ${request.stats.size}")
                return StatsHelper.buildResults(
                    -1,
                    request.stats,
                    requestId
                )
            }

            return buildList {
                for (index in request.stats.indices) {
                    val resultItem = list[index]
                    // Dispatches on the item's GraphQL typename, compared against the names of the
                    // generated type constants.
                    when (resultItem.typename) {
                        StatRecordType.type.name -> {
                            // May be null even when the typename reports success. The result is
                            // then still success data, with a null aggregate.
                            val statRecordResponse = resultItem.stat.onNGPStat_SubmitStatValueAsIntSuccess
                            val statRecord =
                                statRecordResponse?.let {
                                    AggregatedStat(
                                        it.name,
                                        it.value
                                    )
                                }
                            add(
                                RequestResult(
                                    NetflixResult.Companion.withData(
                                        SubmitStatRecordResult(
                                            request.stats[index].toRecord(),
                                            statRecord
                                        )
                                    ),
                                    requestId
                                )
                            )
                        }

                        // -3001 means the server has no definition for this stat name.
                        StatNotFoundType.type.name -> {
                            add(
                                RequestResult(
                                    NetflixResult.withError(
                                        -3001,
                                        "Stat name \"${request.stats[index].name}\" not found"
                                    ),
                                    requestId
                                )
                            )
                        }

                        // -3003 means the stat exists but is archived.
                        StatArchivedType.type.name -> {
                            add(
                                RequestResult(
                                    NetflixResult.withError(
                                        -3003,
                                        "Stat name \"${request.stats[index].name}\" has been archived"
                                    ),
                                    requestId
                                )
                            )
                        }

                        else -> {
                            // Any other typename is logged and reported as -1. The message
                            // includes the stat's name and value so the failed submission can be
                            // identified.
                            Log.e("nf_SubmitStatBatchRequest", "Unknown typename: ${resultItem.typename}")
                            add(
                                RequestResult(
                                    NetflixResult.withError(
                                        -1, // unknown
                                        "Unknown typename in response when submitting stat record {\"${request.stats[index].name}\", ${request.stats[index].value}}"
                                    ),
                                    requestId
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
