/*
 * Pairs a submitted record with its aggregate, which may be null.
 */
package com.netflix.games.progression.stats

data class SubmitStatRecordResult(
    val submittedStat: StatRecord,
    val aggregatedStat: AggregatedStat?,
)
