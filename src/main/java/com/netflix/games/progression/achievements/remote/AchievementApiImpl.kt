/*
 * Routes each achievement call to a request object built from the current GraphQL client and the
 * shared store, and returns that object's result unchanged. setClient must run first: until then,
 * no request is made and every method answers ERROR_PLATFORM_NOT_INITIALIZED instead. The client
 * is the only state kept between calls.
 */
package com.netflix.games.progression.achievements.remote

import com.netflix.games.progression.achievements.AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.remote.AchievementApi.MetricOutcome
import com.netflix.games.progression.achievements.remote.AchievementApi.MetricResult
import com.netflix.games.progression.achievements.remote.AchievementApi.MetricResult.Full
import com.netflix.games.progression.achievements.logging.AchievementEventLogger as AchievementStore
import com.netflix.games.progression.achievements.network.AchievementsFetcher as BatchMetricsRequest
import com.netflix.games.progression.achievements.requests.AchievementFetcher as MetricRequest
import com.netflix.games.progression.achievements.receipts.AchievementsFetcher as CompositeMetricsRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

internal class AchievementApiImpl(private val store: AchievementStore) : AchievementApi {
    /**
     * Null until setClient runs. Each call reads this field once through ?.let, so a call that is
     * already running keeps the client it started with.
     */
    private var client: GraphQLClient? = null

    override fun setClient(client: GraphQLClient) {
        this.client = client
    }

    override suspend fun fetchMetric(
        key: String,
        metricTag: String?
    ): MetricOutcome = client
        ?.let {
            // A new request object is built for each call, so no request state carries over
            // between calls.
            MetricRequest(key, it, store, metricTag).fetchAchievements()
        }
        ?: MetricOutcome.Simple(ERROR_PLATFORM_NOT_INITIALIZED)

    override suspend fun setMetrics(
        key: String,
        metrics: List<AchievementEntry>,
        metricTag: String?
    ): List<MetricResult> = client
        ?.let {
            BatchMetricsRequest(key, metrics, it, store, metricTag).fetch()
        }
        ?: errorResults(metrics)

    override suspend fun submitMetrics(
        key: String,
        metrics: List<AchievementEntry>,
        metricTag: String
    ): List<MetricResult> = client
        ?.let {
            CompositeMetricsRequest(key, metrics, it, store, metricTag).fetchReceipts()
        }
        ?: errorResults(metrics)

    /**
     * Marks every entry as failed because no client has been set.
     */
    private fun errorResults(
        metrics: List<AchievementEntry>
    ): List<MetricResult> = mutableListOf<MetricResult>().apply {
        // Yields one Full result per input entry, in input order. For example, two entries give
        // two results, each with ERROR_PLATFORM_NOT_INITIALIZED. An empty list gives an empty
        // result.
        metrics
            .map {
                add(Full(
                    status = ERROR_PLATFORM_NOT_INITIALIZED,
                    entry = it
                ))
            }
    }
}
