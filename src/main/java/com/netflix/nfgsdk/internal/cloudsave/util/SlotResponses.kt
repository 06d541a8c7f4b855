package com.netflix.nfgsdk.internal.cloudsave.util

import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.mutation.MutateSlotResponse
import java.util.zip.CRC32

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

    /** The checksum the save-slot request sends with a slot's content (CRC-32 of its bytes, in decimal). */
    fun put(content: String): String = CRC32().apply { update(content.toByteArray()) }.value.toString()

    /** [mutateSlotFailure] under the name the read-slot request calls it by. */
    fun failure(
        slotId: String,
        requestUuid: String,
        status: CloudSaveStatus,
        currentSnapshotId: String?,
        errorDescription: String?,
        traceId: String?,
    ): MutateSlotResponse = mutateSlotFailure(slotId, requestUuid, status, currentSnapshotId, errorDescription, traceId)
}
