/*
 * Sends a cloud-save slot write as a GraphQL mutation through the user agent's client and turns
 * the reply into a MutateSlotResponse. execute first checks whether no player is selected, then
 * branches on the result's __typename. A success yields OK with the server's snapshot id. A
 * conflict returns the server's current snapshot content and timestamp so the caller can
 * reconcile. Blob-name errors map to their own statuses, and any other outcome falls through to a
 * NETWORK failure.
 */
package com.netflix.nfgsdk.internal.cloudsave.mutation

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.util.SlotResponses
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot as MutateSlot
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameInvalidError
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.type.MutateSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.SlotConflictError
import com.netflix.nfgsdk.internal.graphql.impl.isPlayerNotSelected
import com.netflix.nfgsdk.internal.graphql.impl.traceId

internal class MutateSlotRequest(
    private val slotId: String,
    private val snapshotId: String?,
    private val requestUuid: String,
    private val agent: UserAgent,
    private val base64String: String
) {
    suspend fun execute(): MutateSlotResponse {
        val mutation = MutateSlot(slotId, snapshotId, base64String, null)
        val client = agent.graphQLClient()
        // The boolean parameter before requestUuid keeps its default value
        val response = client.execute(mutation)
        // This check runs before data is read, so an unselected player reports PLAYER_NOT_SELECTED
        // even if the response also carries data.
        if (response.isPlayerNotSelected()) {
            return SlotResponses.mutateSlotFailure(
                slotId,
                requestUuid,
                CloudSaveStatus.PLAYER_NOT_SELECTED,
                null,
                null,
                response.traceId()
            )
        }
        val mutationResult = response.data?.result
        val traceId = response.traceId()
        if (mutationResult != null) {
            // Dispatch on the GraphQL type of the mutation result
            when (mutationResult.__typename) {
                // If onSuccess is null, slotId falls back to the requested id, and
                // currentSnapshotId can be null even though the status is OK.
                MutateSlotSuccess.type.name -> return MutateSlotResponse(
                    responseStatus = CloudSaveStatus.OK,
                    slotId = mutationResult.onSuccess?.slotId ?: slotId,
                    currentSnapshotId = mutationResult.onSuccess?.snapshotId,
                    base64String = null,
                    errorDescription = null,
                    requestUuid = requestUuid,
                    remoteTimestamp = null,
                    traceId = traceId
                )
                // Each snapshot field is reached through null-safe calls, so any of id, content or
                // timestamp may come back null while the status is still SLOT_CONFLICT.
                SlotConflictError.type.name -> return MutateSlotResponse(
                    responseStatus = CloudSaveStatus.SLOT_CONFLICT,
                    slotId = slotId,
                    currentSnapshotId = mutationResult.onSlotConflict?.slot?.slotSnapshot?.id,
                    base64String = mutationResult.onSlotConflict?.slot?.slotSnapshot?.blob?.content,
                    errorDescription = null,
                    requestUuid = requestUuid,
                    remoteTimestamp = mutationResult.onSlotConflict?.slot?.slotSnapshot?.timestamp?.toString(),
                    traceId = traceId
                )
                BlobNameNotFoundError.type.name -> return SlotResponses.mutateSlotFailure(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.BLOB_NAME_NOT_FOUND,
                    null,
                    null,
                    traceId
                )
                // Only this branch passes the server's message, as the fifth argument.
                BlobNameInvalidError.type.name -> return SlotResponses.mutateSlotFailure(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.BLOB_NAME_INVALID,
                    null,
                    mutationResult.onBlobNameInvalid?.message,
                    traceId
                )
            }
        }
        // This is reached when data or result is null, or when __typename matches none of the four
        // branches.
        return SlotResponses.mutateSlotFailure(
            slotId,
            requestUuid,
            CloudSaveStatus.NETWORK,
            null,
            null,
            traceId
        )
    }
}
