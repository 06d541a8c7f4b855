/*
 * Fetches the list of progress slots and returns only their names. A single query is sent with the
 * stored sessionId, and errorCode on the response decides the path. A non-null code becomes an
 * error result, and otherwise the data is read and each item reduced to its name. Both paths
 * attach responseDetails.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as ResultEnvelope
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotsQuery
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.netflix.nfgsdk.internal.graphql.impl.responseDetails

/**
 * Runs the [ProgressSlotsQuery] query and returns the names of the items it lists.
 */
class CpuMetricsLoader(private val userAgent: UserAgent, private val sessionId: String) {

    suspend fun loadCpuMetrics(): ResultEnvelope<List<String>> {
        val response = userAgent.metrics.query(ProgressSlotsQuery(), sessionId = sessionId)
        // The error code is checked before any data is read. It is converted with toInt() for
        // NetflixResult.withError.
        val number = errorCode(response)
        return if (number != null) {
            ResultEnvelope(
                NetflixResult.withError(number.toInt()),
                responseDetails(response)
            )
        } else {
            // dataAssertNoErrors is read only after errorCode returned null. An empty item list
            // yields an empty list of names.
            val safeList = (response.dataAssertNoErrors as ProgressSlotsQuery.Data).items
            val diff = responseDetails(response)
            ResultEnvelope(
                NetflixResult.withData(safeList.map { it.name }),
                diff
            )
        }
    }
}
