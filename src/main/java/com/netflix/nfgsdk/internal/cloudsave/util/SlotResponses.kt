package com.netflix.nfgsdk.internal.cloudsave.util

import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.mutation.MutateSlotResponse

/** The answers of the mutate-slot request that carry no snapshot. */
internal object SlotResponses {
    fun mutateSlotFailure(
        slotId: String,
        requestUuid: String,
        status: CloudSaveStatus,
        currentSnapshotId: String?,
        errorDescription: String?,
        traceId: String?,
    ): MutateSlotResponse =
        MutateSlotResponse(status, slotId, currentSnapshotId, null, errorDescription, requestUuid, null, traceId)
}
