package com.netflix.games.progression.leaderboards

/** Which side of a page cursor getMoreLeaderboardEntries reads. */
enum class FetchDirection {
    BEFORE,
    AFTER
}
