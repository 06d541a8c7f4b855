/*
 * Sets out the asynchronous leaderboard fetches that LeaderboardsClient calls. Each fetch reports
 * through its own single-method callback. The callback gets a Response subclass that holds a
 * Status, an optional message and a nullable payload. Callers must check both status and payload
 * before using the data.
 */
package com.netflix.games.impl.leaderboards

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption

interface LeaderboardsService {
    fun fetchPlayerCentricEntries(leaderboardName: String, count: Int, option: LeaderboardOption, callback: EntriesCallback)
    fun fetchPlayerEntry(leaderboardName: String, option: LeaderboardOption, callback: EntryCallback)
    fun fetchLeaderboardInfo(leaderboardName: String, option: LeaderboardOption, callback: InfoCallback)
    fun fetchMoreEntries(leaderboardName: String, cursor: String, count: Int, direction: FetchDirection, option: LeaderboardOption, callback: EntriesCallback)
    fun fetchTopEntries(leaderboardName: String, count: Int, option: LeaderboardOption, callback: EntriesCallback)

    /**
     * fun interface lets Kotlin callers pass a lambda, as LeaderboardsClient does for all three
     * callback types.
     */
    fun interface EntryCallback {
        fun onResult(leaderboardEntryResult: EntryResponse)
    }

    fun interface EntriesCallback {
        fun onResult(leaderboardEntriesResult: EntriesResponse)
    }

    fun interface InfoCallback {
        fun onResult(leaderboardInfoResult: InfoResponse)
    }

    abstract class Response constructor(@JvmField val status: Status, val message: String?)
    class EntriesResponse constructor(@JvmField val data: LeaderboardPageData?, status: Status, message: String?) : Response(status, message)
    class EntryResponse constructor(@JvmField val entry: LeaderboardEntryData?, status: Status, message: String?) : Response(status, message)

    class InfoResponse constructor(@JvmField val info: LeaderboardInfoData?, status: Status, message: String?) : Response(status, message)
}
