/*
 * Pairs a LeaderboardStatus and an optional message with the fetched page, which defaults to null
 * when no page is supplied.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.netflix.games.leaderboard.model.LeaderboardStatus

data class LeaderboardPageResult(
    val status: LeaderboardStatus,
    val message: String?,
    val page: LeaderboardPageImpl? = null,
) {
    override fun toString(): String =
        "CompositeMetrics(set=$status, putMetric=$message, getMetric=$page)"
}
