package com.netflix.games.progression.stats

import com.netflix.games.Callback

/**
 * What StatsApiImpl hands each call to (StatsManager): queue a stat, send one now with its result,
 * read a stat's aggregated value.
 */
interface StatsSubmitter {
    fun submitStat(record: StatRecord)

    fun submitStatNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>)

    fun getAggregatedStat(name: String, callback: Callback<AggregatedStat>)
}
