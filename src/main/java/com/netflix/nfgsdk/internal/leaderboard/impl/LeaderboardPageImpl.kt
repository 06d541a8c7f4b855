/*
 * Holds one page of leaderboard entries with its start and end cursors; the next-page and
 * previous-page flags stay private and are not part of LeaderboardPage.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.netflix.games.leaderboard.model.LeaderboardEntry
import com.netflix.games.leaderboard.model.LeaderboardPage

data class LeaderboardPageImpl(
    override val startCursor: String?,
    override val endCursor: String?,
    private val hasNextPage: Boolean,
    private val hasPreviousPage: Boolean,
    override val leaderboardEntries: List<LeaderboardEntry>
) : LeaderboardPage
