package com.netflix.games.progression.achievements.remote

import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.logging.AchievementEventLogger
import com.netflix.games.progression.achievements.remote.MetricRepository.MetricResult
import com.netflix.nfgsdk.internal.graphql.client.GraphqlClient

/**
 * The read receipts of a batch of achievements (the player has been shown their unlock). The first
 * commit holds the receipt's request (receipts/AchievementsFetcher) but not the mutation that it
 * sends: ngpAchievement_unlockedMarkAsRead has its selections and input type, no operation. So no
 * receipt can be sent, and each entry answers ERROR_UNAVAILABLE, keeping it for a later sync.
 */
internal class CompositeMetricsRequest(
    private val key: String,
    private val metrics: List<AchievementEntry>,
    private val client: GraphqlClient,
    private val store: AchievementEventLogger,
    private val metricTag: String,
) {
    fun execute(): List<MetricResult> = metrics.map { MetricResult.Full(status = AchievementStatus.ERROR_UNAVAILABLE, entry = it) }
}
