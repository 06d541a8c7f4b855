package com.netflix.games.progression.stats

import com.netflix.games.Callback

/**
 * Player stats: queue a stat record for the next batch, send one now, or read a stat's aggregated
 * value.
 */
interface StatsApi {
    fun submitStatRecord(record: StatRecord)

    fun submitStatRecordNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>)

    fun getAggregatedStat(statName: String, callback: Callback<AggregatedStat>)
}
