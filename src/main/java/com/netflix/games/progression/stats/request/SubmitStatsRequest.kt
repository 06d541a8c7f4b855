package com.netflix.games.progression.stats.request

import com.netflix.games.RequestResult
import com.netflix.games.progression.stats.SubmitStatRecordResult

/** Sends a batch of stored stats; one result per stat, in the batch's order. */
interface SubmitStatsRequest {
    fun execute(): List<RequestResult<SubmitStatRecordResult>>
}
