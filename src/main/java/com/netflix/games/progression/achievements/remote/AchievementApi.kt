package com.netflix.games.progression.achievements.remote

import com.netflix.games.progression.achievements.AchievementStatus as MetricStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * Contract for reading and writing achievements against the remote service, keyed by [key].
 */
interface AchievementApi {
    fun setClient(client: GraphQLClient)

    /**
     * Fetches the outcome for [key].
     *
     * @return the metric outcome.
     */
    suspend fun fetchMetric(key: String, metricTag: String?): MetricOutcome

    /**
     * Sends [metrics] for [key].
     *
     * @return one result per request outcome.
     */
    suspend fun setMetrics(key: String, metrics: List<AchievementEntry>, metricTag: String?): List<MetricResult>

    /**
     * Submits [metrics] for [key]; unlike [setMetrics], [metricTag] is required.
     *
     * @return one result per request outcome.
     */
    suspend fun submitMetrics(key: String, metrics: List<AchievementEntry>, metricTag: String): List<MetricResult>

    /**
     * Outcome of a single fetch. It is sealed, so a when over Simple and Batch needs no else
     * branch.
     */
    sealed interface MetricOutcome {
        val status: MetricStatus
        val entries: List<AchievementEntry>?
        val message: String?

        /**
         * Outcome with only a status and an optional message; it never carries entries.
         */
        data class Simple(
            override val status: MetricStatus,
            override val message: String? = null
        ) : MetricOutcome {
            // Typed Nothing?, so the only value it can hold is null, and the compiler knows that
            // wherever a Simple is matched.
            override val entries: Nothing? = null
        }

        /**
         * Outcome whose status is always [MetricStatus.OK], carrying the returned entries.
         */
        data class Batch(
            override val entries: List<AchievementEntry>?,
            override val message: String?
        ) : MetricOutcome {
            /**
             * Fixed rather than a constructor parameter, so a Batch can never report a failure.
             * Failures go through Simple.
             */
            override val status: MetricStatus = MetricStatus.OK
        }
    }

    /**
     * Per-entry result of a write. It is sealed, so matching Basic and Full is exhaustive.
     */
    sealed interface MetricResult {
        val status: MetricStatus
        /**
         * Always non-null for Basic; optional for Full.
         */
        val entry: AchievementEntry?
        val message: String?

        /**
         * Result whose status is always [MetricStatus.OK].
         *
         * @property entry the metric entry
         * @property message an optional message
         */
        data class Basic(
            override val entry: AchievementEntry,
            override val message: String?
        ) : MetricResult {
            override val status: MetricStatus = MetricStatus.OK
        }

        /**
         * Result with any status, optionally carrying the entry, an error key and a message.
         *
         * @property status the metric status
         * @property entry the metric entry
         * @property errorKey an optional key
         * @property message an optional message
         */
        data class Full(
            override val status: MetricStatus,
            override val entry: AchievementEntry? = null,
            @JvmField val errorKey: String? = null,
            override val message: String? = null
        ) : MetricResult
    }
}
