package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.impl.leaderboards.Status as LeaderboardStatus
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * The status a leaderboard request reports when it throws: the answer could not be had (network),
 * read (I/O), or the request was cancelled because the player signed out.
 */
object LeaderboardErrors {
    fun toStatus(e: Throwable): LeaderboardStatus = when {
        e is CancellationException && e.message == "user signed out" -> LeaderboardStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        e is ApolloException -> LeaderboardStatus.ERROR_NETWORK
        e is IOException -> LeaderboardStatus.ERROR_IO
        else -> LeaderboardStatus.ERROR_INTERNAL
    }
}
