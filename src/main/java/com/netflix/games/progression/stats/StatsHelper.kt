/*
 * Shared helpers for stored stats. They convert between the stored Stat, the public StatRecord and
 * the logged StatItem. They check whether a stored stat is still inside its six-hour window. They
 * also turn a batch of stats into tagged results, each carrying either the submitted record or an
 * error code.
 */
package com.netflix.games.progression.stats

import com.netflix.cl.model.game.StatItem
import com.netflix.games.NetflixResult
import com.netflix.games.RequestResult as TaggedResult
import com.netflix.games.internal.Clock
import com.netflix.games.progression.stats.db.Stat
import java.util.UUID
import java.util.concurrent.TimeUnit

class StatsHelper {

    companion object {
        // How long a stored stat stays valid after its timestamp.
        val window = TimeUnit.HOURS.toMillis(6)

        /**
         * Returns one result per stat, in list order, each with the same tag. A non-null errorCode
         * makes every result an error with that code, and an empty list gives an empty list.
         */
        fun buildResults(
            errorCode: Int?,
            stats: List<Stat>,
            tag: String?
        ): List<TaggedResult<SubmitStatRecordResult>> {
            return stats.map { 
                val record = it.toRecord()
                // Batch results never carry an aggregate.
                val aggregate = null
                buildResult(errorCode, record, aggregate, tag)
            }
        }

        private fun buildResult(
            errorCode: Int?,
            record: StatRecord,
            aggregate: AggregatedStat?,
            tag: String?
        ): TaggedResult<SubmitStatRecordResult> = when (val code = errorCode) {
            null -> {
                val data = SubmitStatRecordResult(record, aggregate)
                val model = NetflixResult.withData(data)
                TaggedResult(model, tag)
            }
            else -> TaggedResult(NetflixResult.withError(code), tag)
        }

        // A zero timestamp always counts as valid.
        fun isStillValid(stat: Stat): Boolean {
            // The window is 21,600,000 ms, so a stat stamped at 1,000 stays valid while now() is
            // below 21,601,000.
            return when(stat.timestamp) {
                0L -> true
                else -> now() < (stat.timestamp + window)
            }
        }

        fun Stat.toRecord() = StatRecord(name, value.toInt())

        /**
         * The value goes through Int before becoming its decimal string.
         */
        fun Stat.toStatItem() = StatItem(name, profileGuid, value.toInt().toString())

        /**
         * The new Stat gets a random UUID id and the current clock time as its timestamp.
         */
        fun StatRecord.toStat(profileId: String) = Stat(
            newId(),
            profileId,
            name,
            value.toLong(),
            now()
        )

        fun now(): Long = Clock.now()

        fun newId(): String = UUID.randomUUID().toString()
    }
}
