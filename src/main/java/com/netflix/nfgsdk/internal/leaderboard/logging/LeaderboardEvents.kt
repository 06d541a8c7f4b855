package com.netflix.nfgsdk.internal.leaderboard.logging

import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.impl.leaderboards.Status as LeaderboardError

/**
 * The leaderboard request events that LeaderboardClient reports: a start and an end per request
 * (matched by the request id) and the errors in between.
 */
interface LeaderboardEvents {
    fun onStarted(eventId: String, service: LeaderboardService, scope: String)

    fun onCompleted(eventId: String, resultId: String?, service: LeaderboardService, leaderboardId: String, scope: String)

    fun onError(eventId: String, error: LeaderboardError, e: Throwable)
}
