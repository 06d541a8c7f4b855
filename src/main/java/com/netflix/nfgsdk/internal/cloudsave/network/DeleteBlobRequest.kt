package com.netflix.nfgsdk.internal.cloudsave.network

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.netflix.nfgsdk.internal.graphql.impl.traceId

/**
 * Deletes slot [slotId] on the server (NgpProgressDeleteSlot), as based on its snapshot [remoteId]. [key] and
 * [revision], the local copy's, are not sent. A request that cannot reach the server throws; an answer with
 * no result is a network failure, as for the save and read requests.
 */
class DeleteBlobRequest(
    private val slotId: String,
    private val key: String,
    private val remoteId: String,
    private val userAgent: UserAgent,
    private val revision: String?,
) {
    suspend fun execute(): DeleteBlobResponse {
        val response = userAgent.getGraphQLClient().execute(DeleteSlotMutation(slotId, remoteId))
        val result = response.data?.result
        val status = when {
            response.errorCode() != null -> CloudSaveStatus.fromCode(response.errorCode()!!)
            result == null -> CloudSaveStatus.NETWORK
            result.typename == "NGPProgress_DeleteSlotSuccess" -> CloudSaveStatus.OK
            result.typename == "NGPProgress_SlotConflictError" -> CloudSaveStatus.SLOT_CONFLICT
            result.typename == "NGPProgress_ValidationError" -> CloudSaveStatus.BLOB_NAME_INVALID
            result.typename == "NGPProgress_SlotNotFoundError" -> CloudSaveStatus.BLOB_NAME_NOT_FOUND
            else -> CloudSaveStatus.NETWORK
        }
        // On a conflict the answer carries the server's current snapshot; on success the deleted one's id.
        val current = result?.valid?.metric?.snapshot
        return DeleteBlobResponse(
            status, slotId, current?.id ?: result?.slot?.lastSnapshotId ?: remoteId, current?.directDownload?.value,
            current?.createTimestamp?.toString(), result?.description?.description, response.traceId(),
        )
    }
}

/** The delete-slot answer: its status, the slot, the server's snapshot (id, content, time), message and trace id. */
class DeleteBlobResponse(
    private val status: CloudSaveStatus,
    private val slotId: String,
    private val remoteId: String,
    val content: String?,
    val timestamp: String?,
    private val errorMessage: String?,
    private val details: String?,
) {
    fun getStatus(): CloudSaveStatus = status

    fun getProfileId(): String = slotId

    fun getRemoteId(): String = remoteId

    fun getErrorMessage(): String? = errorMessage

    fun getDetails(): String? = details
}
