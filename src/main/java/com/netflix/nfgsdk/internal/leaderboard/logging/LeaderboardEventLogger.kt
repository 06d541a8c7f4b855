/*
 * Turns leaderboard start, completion and error calls into discrete events and sends each one to
 * Logger as soon as it is built. Every event carries the context's logging context, which is null
 * when no context was given. The three methods share no state, so they can be called in any order.
 */
package com.netflix.nfgsdk.internal.leaderboard.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.impl.leaderboards.Status as LeaderboardError
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.context.LeaderboardContext

internal class LeaderboardEventLogger(
    private val context: LeaderboardContext?,
) : LeaderboardEvents {
    override fun onCompleted(
        eventId: String,
        resultId: String?,
        service: LeaderboardService,
        leaderboardId: String,
        scope: String,
    ) {
        // A null resultId is passed on unchanged, so a completed event can be logged without a
        // result.
        LeaderboardEventCompleted(
            resultId,
            eventId,
            leaderboardId,
            service,
            scope,
            context?.loggingContext(),
            null,
        ).apply(Logger::logEvent)
    }

    override fun onStarted(
        eventId: String,
        service: LeaderboardService,
        scope: String,
    ) {
        LeaderboardEventStarted(
            eventId,
            scope,
            service,
            context?.loggingContext(),
            null,
        ).apply(Logger::logEvent)
    }

    override fun onError(
        eventId: String,
        error: LeaderboardError,
        e: Throwable,
    ) {
        // Every error is tagged as a leaderboard API error and keeps the status name, its numeric
        // code as text and the full stack trace of e.
        ErrorOccurred(
            null,
            eventId,
            ErrorType.leaderboardApi,
            ErrorDetails(
                error.name,
                error.code.toString(),
                null,
                Log.getStackTraceString(e),
                null,
            ),
            context?.loggingContext(),
            null,
        ).apply(Logger::logEvent)
    }
}
