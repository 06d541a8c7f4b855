/*
 * Reads one save slot named by procPath and maps the reply to a MetricResult. The reply is checked
 * in three stages, each returning early: an error code, then a missing result, then the result's
 * typename. Any typename not listed ends in a NETWORK failure. sessionId is used both for the
 * query and as the second argument of every result, and the class keeps no mutable state.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.util.SlotResponses as CloudSaveResults
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotOperation
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesRequest
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameInvalidError
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.netflix.nfgsdk.internal.graphql.impl.responseDetails

/**
 * Runs the [ProgressSlotOperation] query and maps its result to a [MetricResult].
 */
internal class ProcMetricsReader(
    private val procPath: String,
    private val userAgent: UserAgent,
    private val sessionId: String
) {
    /**
     * An error code in the response is turned into a failure; otherwise the result's typename picks the status.
     */
    suspend fun getMetric(): MetricResult {
        // The operation takes only procPath. sessionId is passed separately as a named argument to
        // query.
        val response = userAgent.metrics.query(ProgressSlotOperation(procPath), sessionId = sessionId)
        val code = errorCode(response)
        if (code != null) {
            // The numeric code is turned into a status through CloudSaveStatus.fromCode, so the
            // caller gets a status rather than the raw number.
            return CloudSaveResults.failure(procPath, sessionId, CloudSaveStatus.fromCode(code.toInt()), null, null, responseDetails(response))
        }
        // with makes the result the receiver, so __typename, onSuccess and onInvalidName below all
        // refer to it. A null result returns NETWORK at once.
        with(response.data?.result) {
            if (this == null) {
                return CloudSaveResults.failure(procPath, sessionId, CloudSaveStatus.NETWORK, null, null, responseDetails(response))
            } else {
                when (__typename) {
                    GetPlayerIdentitiesRequest.type.a() -> {
                        // Name, details value and version are each read through ?., so a missing
                        // piece leaves only that field null. The version is turned into a string.
                        return MetricResult(
                            CloudSaveStatus.OK,
                            procPath,
                            onSuccess
                                ?.slot?.slotFields?.name,
                            onSuccess
                                ?.slot?.slotFields?.details?.value,
                            null,
                            sessionId,
                            onSuccess
                                ?.slot?.slotFields?.version?.toString(),
                            responseDetails(response)
                        )
                    }
                    BlobNameNotFoundError.type.a() -> {
                        // This failure carries no message, unlike the invalid-name branch below.
                        return CloudSaveResults.failure(
                            procPath,
                            sessionId,
                            CloudSaveStatus.BLOB_NAME_NOT_FOUND,
                            null,
                            null,
                            responseDetails(response)
                        )
                    }
                    BlobNameInvalidError.type.a() -> {
                        // The server's message becomes the failure's fifth argument and may be
                        // null.
                        val cause = onInvalidName?.message
                        return CloudSaveResults.failure(
                            procPath,
                            sessionId,
                            CloudSaveStatus.BLOB_NAME_INVALID,
                            null,
                            cause,
                            responseDetails(response)
                        )
                    }
                }
            }
        }
        // Only a non-null result whose typename matches none of the three branches reaches here,
        // because code errors and null results have already returned.
        return CloudSaveResults.failure(procPath, sessionId, CloudSaveStatus.NETWORK, null, null, responseDetails(response))
    }
}
