/*
 * Turns stats operations into logger events: started and completed events for fetching an
 * aggregated stat by name or submitting a stored Stat, an error event with a stack trace, and a
 * summary of stored stats. Every event carries the collector's context, or null when no collector
 * was supplied. Submit events pick the immediate or regular submit service from a flag, while
 * fetch events build a StatItem from the name alone.
 */
package com.netflix.games.progression.stats.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.event.discrete.game.SummarizeStatDB
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.StatDbRecord
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.StatsHelper.Companion.toStatItem
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.events.EventCollector

class StatsEventReporter(private val collector: EventCollector?) : StatsEventLogger{

    override fun logStarted(statName: String, eventId: String) {
        // The fetch path only knows the name, so the item gets a null second field and an empty
        // value.
        val statItem = StatItem(statName, null, "")
        Logger.logEvent(StatEventStarted(eventId,
                statItem,
                StatsService.fetchAggregatedStat,
                collector?.getContext(),
                null))
    }

    override fun logStatCompleted(stat: Stat, errorCode: Int, immediate: Boolean, eventId: String?) {
        // immediate=true maps to submitStatNow and false to submitStat; logStatStarted makes the
        // same choice.
        val serviceId = if (immediate) {
            StatsService.submitStatNow
        } else {
            StatsService.submitStat
        }
        // The stat's uniqueKey fills the slot that logCompleted fills with its label, and retries
        // are widened to Long.
        val statEventCompleted = StatEventCompleted(eventId,
                stat.uniqueKey,
                stat.toStatItem(),
                serviceId,
                stat.retries.toLong(),
                ErrorCodes.getErrorString(errorCode),
                collector?.getContext(),
                null)

        Logger.logEvent(statEventCompleted)
    }

    override fun logError(errorCode: Int, e: Throwable, eventId: String?) {
        // The numeric code is sent both as its error string and as decimal text (5 becomes "5"),
        // next to the throwable's stack trace.
        Logger.logEvent(ErrorOccurred(
                null,
                eventId,
                ErrorType.statsApi,
                ErrorDetails(
                        ErrorCodes.getErrorString(errorCode),
                        errorCode.toString(),
                        null,
                        Log.getStackTraceString(e),
                        null),
                collector?.getContext(),
                null))
    }

    override fun logStatStarted(stat: Stat, immediate: Boolean) {
        val serviceId = if (immediate) {
            StatsService.submitStatNow
        } else {
            StatsService.submitStat
        }
        // Unlike logStarted, this started event is keyed by the stat's uniqueKey rather than a
        // caller-supplied event id.
        val statEventStarted = StatEventStarted(stat.uniqueKey,
                stat.toStatItem(),
                serviceId,
                collector?.getContext(),
                null)

        Logger.logEvent(statEventStarted)
    }

    override fun logCompleted(statName: String, errorCode: Int, label: String, eventId: String?) {
        val statItem = StatItem(statName, null, "")
        // Fetches have no retry count, so 0 is logged.
        Logger.logEvent(StatEventCompleted(eventId,
                label,
                statItem,
                StatsService.fetchAggregatedStat,
                0L,
                ErrorCodes.getErrorString(errorCode),
                collector?.getContext(),
                null))
    }

    override fun logSummary(statList: List<Stat>) {
        val statDbList = arrayListOf<StatDbRecord>()
        // Only the first 50 stats are summarized
        val size = if (statList.size < 50) statList.size else 50
        statList.take(size).forEach { stat ->
            statDbList.add(StatDbRecord(
                    stat.uniqueKey,
                    StatItem(stat.name, stat.profileGuid, stat.value.toString()),
                    null,
                    stat.retries.toLong()))
        }
        Logger.logEvent(SummarizeStatDB(
                statDbList.toTypedArray(),
                collector?.getContext(),
                null
        ))

    }
}
