package com.netflix.games.progression.leaderboards

/** The occurrence of a recurring leaderboard that a call reads: the current one or the previous one. */
enum class LeaderboardOption {
    CURRENT,
    PREVIOUS
}
