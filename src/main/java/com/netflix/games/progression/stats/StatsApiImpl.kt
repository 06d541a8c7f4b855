package com.netflix.games.progression.stats

import com.netflix.games.Callback

/**
 * Every call is passed straight to the service, and this class holds no other state.
 */
class StatsApiImpl(private val service: StatsService) : StatsApi {

    override fun submitStatRecord(record: StatRecord) {
        service.submitStatRecord(record)
    }

    override fun submitStatRecordNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>) {
        service.submitStatRecordNow(record, callback)
    }

    override fun getAggregatedStat(statName: String, callback: Callback<AggregatedStat>) {
        service.getAggregatedStat(statName, callback)
    }

}
