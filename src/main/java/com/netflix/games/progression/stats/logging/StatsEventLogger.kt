package com.netflix.games.progression.stats.logging

import com.netflix.games.progression.stats.db.Stat

/**
 * What the stats service reports of its work (StatsManager calls it, StatsEventReporter sends it to
 * the logging model): a stat or an aggregated-stat read started and completed, an error, the queue.
 */
interface StatsEventLogger {
    fun logStarted(statName: String, eventId: String)

    fun logStatCompleted(stat: Stat, errorCode: Int, immediate: Boolean, eventId: String?)

    fun logError(errorCode: Int, e: Throwable, eventId: String?)

    fun logStatStarted(stat: Stat, immediate: Boolean)

    fun logCompleted(statName: String, errorCode: Int, label: String, eventId: String?)

    fun logSummary(statList: List<Stat>)
}
