/*
 * Writes a save slot through a mutation and turns the reply into a MetricResult. getMetric builds
 * a payload from metricName, sends it through userAgent.metrics.mutate, and then reads the reply
 * in a fixed order: the check on the whole response first, then the result's __typename, and
 * finally a NETWORK failure when there is no result or the typename matches no branch. The class
 * holds only constructor values and keeps no mutable state, so each call sends a new mutation.
 * Every outcome carries responseDetails of the same response.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.util.SlotResponses as CloudSaveResults
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot as CloudSaveMutation
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerAuthCodeError
import com.netflix.nfgsdk.internal.graphql.data.type.MutateSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventCompleted
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerStateEvent
import com.netflix.nfgsdk.internal.graphql.data.type.SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameInvalidError
import com.netflix.nfgsdk.internal.graphql.impl.check
import com.netflix.nfgsdk.internal.graphql.impl.responseDetails

/**
 * Sends a [CloudSaveMutation] and maps the typename of its result to a [MetricResult].
 */
internal class CompositeMetrics(
    private val productId: String,
    private val sessionId: String?,
    private val metricName: String,
    private val diffKey: String,
    private val userAgent: UserAgent,
    private val isValidValue: String
) {
    suspend fun getMetric(): MetricResult {
        // The payload comes from metricName alone and is passed as the mutation's fourth argument,
        // next to the same metricName as the slot name.
        val metricCheck = CloudSaveResults.put(metricName)
        val metricAdd = CloudSaveMutation(productId, sessionId, metricName, metricCheck)
        // diffKey goes to mutate and is also copied into every result below, so a caller can match
        // a reply to its request.
        val response = userAgent.metrics.mutate(metricAdd, null, isValidValue, false, diffKey)
        // A true check returns before the result is read, so the status is PLAYER_NOT_SELECTED
        // whatever the response data holds.
        if (check(response)) {
            val set = CloudSaveStatus.PLAYER_NOT_SELECTED
            val diff = responseDetails(response)
            return CloudSaveResults.failure(productId, diffKey, set, null, null, diff)
        }
        // If there is no data or no result, end is null, the when is skipped and control falls
        // through to the NETWORK failure at the end.
        val end = response.data?.result
        // The details are computed once here and attached to whichever result the branches below
        // return.
        val data = responseDetails(response)
        if (end != null) {
            when (end.__typename) {
                // On success, name and version come from the snapshot fields. The version uses ?.
                // before toString, so a missing version gives null and never the text "null". The
                // fourth field holds the metricName that was sent, not content read from the
                // reply.
                MutateSlotSuccess.type.a() -> {
                    val set = CloudSaveStatus.OK
                    val id = productId
                    val name = end.onSuccess?.slot?.snapshot?.fields?.name
                    val metricName = metricName
                    val diffKey = diffKey
                    val validStartId = end.onSuccess?.slot?.snapshot?.fields?.version?.toString()
                    return MetricResult(
                        set,
                        id,
                        name,
                        metricName,
                        null,
                        diffKey,
                        validStartId,
                        data
                    )
                }
                // On a conflict, name, details value and version are read from the server's slot
                // fields, so the caller sees the state of the slot that conflicted.
                SlotConflictError.type.a() -> {
                    val set = CloudSaveStatus.SLOT_CONFLICT
                    val id = productId
                    val name = end.onConflict?.slot?.slotFields?.name
                    val value = end.onConflict?.slot?.slotFields?.details?.value
                    val diffKey = diffKey
                    val validStartId = end.onConflict?.slot?.slotFields?.version?.toString()
                    return MetricResult(
                        set,
                        id,
                        name,
                        value,
                        null,
                        diffKey,
                        validStartId,
                        data
                    )
                }
                // This branch builds the result directly with status SLOT_CONFLICT and leaves
                // name, value and version null.
                BlobNameNotFoundError.type.a() -> {
                    return MetricResult(
                        CloudSaveStatus.SLOT_CONFLICT,
                        productId,
                        null,
                        null,
                        null,
                        diffKey,
                        null,
                        data
                    )
                }
                // This branch and the next two return failures with fixed statuses and no message.
                LeaderboardEventCompleted.type.a() -> {
                    val set = CloudSaveStatus.INTERNAL
                    return CloudSaveResults.failure(productId, diffKey, set, null, null, data)
                }
                PlayerStateEvent.type.a() -> {
                    return CloudSaveResults.failure(
                        productId,
                        diffKey,
                        CloudSaveStatus.BLOB_LIMIT_EXCEEDED,
                        null,
                        null,
                        data
                    )
                }
                GetPlayerAuthCodeError.type.a() -> {
                    return CloudSaveResults.failure(
                        productId,
                        diffKey,
                        CloudSaveStatus.BLOB_SIZE_LIMIT_EXCEEDED,
                        null,
                        null,
                        data
                    )
                }
                BlobNameInvalidError.type.a() -> {
                    val set = CloudSaveStatus.BLOB_NAME_INVALID
                    // This local sessionId holds the server's message and shadows the constructor
                    // field only inside this branch. It becomes the failure's fifth argument.
                    val sessionId = end.onInvalidName?.message
                    return CloudSaveResults.failure(
                        productId,
                        diffKey,
                        set,
                        null,
                        sessionId,
                        data
                    )
                }
            }
        }
        // Reached when result is null or when __typename matches none of the branches above.
        val set = CloudSaveStatus.NETWORK
        return CloudSaveResults.failure(
            productId,
            diffKey,
            set,
            null,
            null,
            data
        )
    }
}
