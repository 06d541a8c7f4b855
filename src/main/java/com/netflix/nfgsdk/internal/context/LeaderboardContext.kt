package com.netflix.nfgsdk.internal.context

/**
 * What the leaderboard event logger attaches to each event it logs (the events' logging-context slot).
 */
interface LeaderboardContext {
    fun loggingContext(): String?
}
