package com.netflix.nfgsdk.internal.leaderboard.model

import com.netflix.games.impl.leaderboards.LeaderboardPageData
import com.netflix.games.impl.leaderboards.Status

/** One answer for a page of entries: the page (null unless OK), its status and the answer's error details. */
class LeaderboardEntriesPage(
    val entries: LeaderboardPageData?,
    val statusCode: Status,
    val errorDetails: String?,
)
