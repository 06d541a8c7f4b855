/*
 * One page of leaderboard entries, with cursors for moving back and forward.
 */
package com.netflix.games.progression.leaderboards

data class LeaderboardPage(
    val leaderboardEntries: List<LeaderboardEntry>?,
    val startCursor: String?,
    val endCursor: String?
) {
    /**
     * A null, empty or all-whitespace cursor counts as no further page in that direction.
     */
    val hasNextPage get() = !endCursor.isNullOrBlank()
    val hasPreviousPage get() = !startCursor.isNullOrBlank()
}
