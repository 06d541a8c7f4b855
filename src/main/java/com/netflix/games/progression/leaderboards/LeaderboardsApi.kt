package com.netflix.games.progression.leaderboards

import com.netflix.games.Callback

/**
 * Leaderboards: a leaderboard's info and its entries (the top, around the player, the player's own,
 * and the pages before or after a cursor), for its current or previous occurrence.
 */
interface LeaderboardsApi {
    fun getLeaderboardInfo(leaderboardId: String, option: LeaderboardOption, callback: Callback<LeaderboardInfo>)

    fun getMoreLeaderboardEntries(leaderboardId: String, token: String, count: Int, direction: FetchDirection, option: LeaderboardOption, callback: Callback<LeaderboardPage>)

    fun getPlayerCentricLeaderboardEntries(leaderboardId: String, count: Int, option: LeaderboardOption, callback: Callback<LeaderboardPage>)

    fun getPlayerLeaderboardEntry(leaderboardId: String, option: LeaderboardOption, callback: Callback<LeaderboardEntry>)

    fun getTopLeaderboardEntries(leaderboardId: String, count: Int, option: LeaderboardOption, callback: Callback<LeaderboardPage>)
}
