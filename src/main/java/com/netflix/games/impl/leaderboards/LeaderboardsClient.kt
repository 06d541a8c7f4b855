/*
 * Puts LeaderboardsApi on top of the callback-based LeaderboardsService. Each public call passes
 * its arguments to the matching service fetch. It hands in a lambda that turns the service's
 * response into a NetflixResult and passes it straight to the caller's callback. The caller's
 * callback runs on whatever thread the service uses to call back, because the client does not
 * switch context. A result carries data only when the status is Status.OK and the payload is
 * non-null. Otherwise it carries the numeric code of the status as its error.
 */
package com.netflix.games.impl.leaderboards

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.common.Client
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.player.profiles.Profile
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Unless a caller supplies another, coroutineContext is Dispatchers.IO.
 */
class LeaderboardsClient(
        private val service: LeaderboardsService,
        override val metricsSource: ApiMetrics,
        override val clientName: String = "LeaderboardsClientImpl",
        override val coroutineContext: CoroutineContext = Dispatchers.IO
) : LeaderboardsApi, Client, CoroutineScope {

    override fun getLeaderboardInfo(leaderboardId: String, option: LeaderboardOption, callback: Callback<LeaderboardInfo>) {
        service.fetchLeaderboardInfo(leaderboardId, option, { callback.onResult(deliverInfo(it)) })
    }

    /**
     * The token goes to the service as its cursor argument.
     */
    override fun getMoreLeaderboardEntries(leaderboardId: String, token: String, count: Int, direction: FetchDirection, option: LeaderboardOption, callback: Callback<LeaderboardPage>) {
        service.fetchMoreEntries(leaderboardId, token, count, direction, option, { callback.onResult(deliverMoreEntries(it)) })
    }

    override fun getPlayerCentricLeaderboardEntries(leaderboardId: String, count: Int, option: LeaderboardOption, callback: Callback<LeaderboardPage>) {
        service.fetchPlayerCentricEntries(leaderboardId, count, option, { callback.onResult(deliverPlayerEntries(it)) })
    }

    override fun getPlayerLeaderboardEntry(leaderboardId: String, option: LeaderboardOption, callback: Callback<LeaderboardEntry>) {
        service.fetchPlayerEntry(leaderboardId, option, { callback.onResult(deliverEntry(it)) })
    }

    override fun getTopLeaderboardEntries(leaderboardId: String, count: Int, option: LeaderboardOption, callback: Callback<LeaderboardPage>) {
        service.fetchTopEntries(leaderboardId, count, option, { callback.onResult(deliverEntries(it)) })
    }

    private fun deliverInfo(valid: LeaderboardsService.InfoResponse): NetflixResult<LeaderboardInfo> {
        // Inside run, status and info are the response's own fields.
        return valid.run {
            val data = info
            if (status === Status.OK && data != null) {
                // A null name throws NullPointerException here, inside the service's callback. In
                // that case the caller's callback is never invoked.
                return@run NetflixResult.withData(LeaderboardInfo(data.name!!, data.entryCount))
            } else {
                return@run NetflixResult.withError(status.code)
            }
        }
    }

    private fun deliverEntry(metrics: LeaderboardsService.EntryResponse): NetflixResult<LeaderboardEntry> {
        return metrics.run {
            val metric = entry
            val status = this.status
            if (status === Status.OK && metric != null) {
                return@run NetflixResult.withData(LeaderboardEntry(metric.rank, metric.rank, metric.score, Profile(metric.playerId, metric.displayName)))
            } else {
                // The same error rule as for info: any status except OK, or a missing entry, gives
                // the status code.
                return@run NetflixResult.withError(status.code)
            }
        }
    }

    /**
     * Top, more and player-centric pages all go through toPage, so they are converted the same
     * way.
     */
    private fun deliverEntries(entries: LeaderboardsService.EntriesResponse): NetflixResult<LeaderboardPage> {
        return toPage(entries)
    }

    private fun deliverMoreEntries(entries: LeaderboardsService.EntriesResponse): NetflixResult<LeaderboardPage> {
        return toPage(entries)
    }

    private fun deliverPlayerEntries(entries: LeaderboardsService.EntriesResponse): NetflixResult<LeaderboardPage> {
        return toPage(entries)
    }

    private fun toPage(entries: LeaderboardsService.EntriesResponse): NetflixResult<LeaderboardPage> {
        return entries.run {
            val metric = data
            val status = this.status
            if (status === Status.OK && metric != null) {
                // A null entries list throws NullPointerException inside the service callback, and
                // the caller gets no result.
                val list = metric.entries!!
                // The list is sized to the source list, since exactly one entry is made per source
                // entry.
                val arrayList = ArrayList<LeaderboardEntry>(list.size)
                for (metric1 in list) {
                    arrayList.add(LeaderboardEntry(metric1.rank, metric1.rank, metric1.score, Profile(metric1.playerId, metric1.displayName)))
                }
                // The previous and next cursors are copied through unchanged from the service's
                // page data.
                return@run NetflixResult.withData(LeaderboardPage(arrayList, metric.previousPageCursor, metric.nextPageCursor))
            } else {
                return@run NetflixResult.withError(status.code)
            }
        }
    }

    companion object
}
