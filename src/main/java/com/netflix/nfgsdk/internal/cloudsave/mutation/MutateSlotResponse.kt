/*
 * Immutable outcome of one slot mutation. Beyond status, slotId and requestUuid, each field is
 * nullable and filled depending on the outcome.
 */
package com.netflix.nfgsdk.internal.cloudsave.mutation

import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus

internal data class MutateSlotResponse(
    val responseStatus: CloudSaveStatus,
    val slotId: String,
    val currentSnapshotId: String?,
    val base64String: String?,
    val errorDescription: String?,
    val requestUuid: String,
    val remoteTimestamp: String?,
    val traceId: String?
)
