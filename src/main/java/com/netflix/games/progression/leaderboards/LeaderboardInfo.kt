/*
 * Names a leaderboard and carries its count of entries.
 */
package com.netflix.games.progression.leaderboards

data class LeaderboardInfo(
    val name: String,
    val entryCount: Int
)
