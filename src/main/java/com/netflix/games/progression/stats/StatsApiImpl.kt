package com.netflix.games.progression.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.StatsSubmitter as StatsService

/**
 * Implements StatsApi by forwarding each call unchanged to a StatsSubmitter, imported as
 * StatsService. It keeps no state of its own, and callbacks pass straight through.
 */
class StatsApiImpl(private val service: StatsService) : StatsApi {

    override fun submitStatRecord(record: StatRecord) {
        service.submitStat(record)
    }

    override fun submitStatRecordNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>) {
        service.submitStatNow(record, callback)
    }

    override fun getAggregatedStat(statName: String, callback: Callback<AggregatedStat>) {
        service.getAggregatedStat(statName, callback)
    }

}
