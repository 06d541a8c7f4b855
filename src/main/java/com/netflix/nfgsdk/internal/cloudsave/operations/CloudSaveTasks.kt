package com.netflix.nfgsdk.internal.cloudsave.operations

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDao
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.encoding.BytesCodec
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveEventLogger
import com.netflix.nfgsdk.internal.cloudsave.logging.logConflictResolution
import com.netflix.nfgsdk.internal.cloudsave.logging.logSlotRead
import com.netflix.nfgsdk.internal.cloudsave.logging.logSlotWrite
import com.netflix.nfgsdk.internal.cloudsave.b.CompositeMetrics as SaveSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.mutation.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.operation.OperationGetIds
import com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation
import com.netflix.nfgsdk.internal.cloudsave.b.ProcMetricsReader as ReadSlotRequest
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import java.util.UUID
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The cloud-save operations that CloudSaveOperationManager runs (each an execute() on one slot or
 * on the profile's slots), over the slot database and the progress service's slot requests.
 *
 * A slot has up to three rows: REMOTE (the server's copy, with its snapshot id as its path), the
 * local copy (LOCAL_IN_FLIGHT while sent, LOCAL_OFFLINE_WAITING_UPLOAD while it waits for the
 * network, its path the snapshot it was based on) and CONFLICT (a local copy that the server's copy
 * has moved past; the player resolves it). A local copy without content is a delete waiting to be
 * sent. Without the platform ready, or when the service cannot be reached, the local copy waits.
 * The slot-ids and delete tasks are the first commit's OperationGetIds and DeleteSlotOperation; the
 * slot requests are the first commit's b/CompositeMetrics (save), b/ProcMetricsReader (read) and
 * b/CpuMetricsLoader (ids).
 */

/** Where the operation manager hands results back, and the id it logs when a slot has no scoped id. */
internal object CloudSaveDispatchers {
    val main = Main

    object Main {
        suspend fun runOnMain(block: () -> Unit) = withContext(Dispatchers.Main) { block() }

        /** GUESS: a slot without a scoped id is logged under no id (empty). */
        fun fallbackProfileId(): String = ""
    }
}

/* The slot's columns under the names the operation manager reads: its profile and its content. */
internal val Slot.scopedProfileId: String? get() = key
internal val Slot.profileId: String get() = key
internal val Slot.slotId: String get() = name
internal val Slot.data: String? get() = payload

private fun checksum(content: String?): String? = content?.let { CRC32().apply { update(it.toByteArray()) }.value.toString() }

private fun container(slot: Slot?): BlobContainer = BlobContainer(BytesCodec.decode(slot?.payload), slot?.etag)

private suspend fun CloudSaveDao.find(profileId: String, slotId: String, state: SlotState): Slot? =
    if (slotId in getSlotIds(profileId, state.ordinal)) getSlot(profileId, slotId, state.ordinal) else null

/** The slot's local copy: a conflict first, then one waiting for the network, then one being sent. */
private suspend fun CloudSaveDao.findLocal(profileId: String, slotId: String): Slot? =
    find(profileId, slotId, SlotState.CONFLICT)
        ?: find(profileId, slotId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD)
        ?: find(profileId, slotId, SlotState.LOCAL_IN_FLIGHT)

/** The status of an answer whose data could not be read: no player (-3) or the service's failure. */
private fun <D : Operation.Data> ApolloResponse<D>.failureStatus(): CloudSaveStatus? = when (errorCode()) {
    null -> null
    -3 -> CloudSaveStatus.PLAYER_NOT_SELECTED
    else -> CloudSaveStatus.NETWORK
}

private object SlotTypes {
    const val DELETED = "NGPProgress_DeleteSlotSuccess"
    const val CONFLICT = "NGPProgress_SlotConflictError"
    const val INVALID = "NGPProgress_ValidationError"
}

/**
 * Sends the local copy (content [data], Base64) of slot [slotId] with the snapshot it is based on,
 * and stores what the server answers: the new REMOTE row, or on a conflict the server's copy and
 * the local copy as CONFLICT. A network or internal failure leaves the copy waiting.
 */
private suspend fun upload(
    profileId: String, slotId: String, data: String?, basedOn: String?, userAgent: UserAgent, dao: CloudSaveDao,
): Pair<CloudSaveStatus, Conflict?> {
    val local = Slot(profileId, slotId, data, SlotState.LOCAL_IN_FLIGHT.ordinal, basedOn, null, checksum(data))
    dao.deleteSlot(profileId, slotId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
    dao.saveSlot(local)
    val response: MutateSlotResponse = try {
        SaveSlotRequest(slotId, basedOn, data.orEmpty(), UUID.randomUUID().toString(), userAgent, data.orEmpty()).getMetric()
    } catch (e: ApolloNetworkException) {
        MutateSlotResponse(CloudSaveStatus.NETWORK, slotId, null, null, e.message, "", null, null)
    }
    return when (response.responseStatus) {
        CloudSaveStatus.OK -> {
            dao.deleteSlot(profileId, slotId)
            dao.saveSlot(Slot(profileId, slotId, data, SlotState.REMOTE.ordinal, response.currentSnapshotId, response.remoteTimestamp, checksum(data)))
            CloudSaveStatus.OK to null
        }
        CloudSaveStatus.SLOT_CONFLICT -> {
            val remote = Slot(profileId, slotId, response.base64String, SlotState.REMOTE.ordinal, response.currentSnapshotId, response.remoteTimestamp, checksum(response.base64String))
            val conflict = local.copy(state = SlotState.CONFLICT.ordinal)
            dao.deleteSlot(profileId, slotId)
            dao.saveSlot(remote)
            dao.saveSlot(conflict)
            CloudSaveStatus.SLOT_CONFLICT to Conflict(container(remote), container(conflict))
        }
        CloudSaveStatus.NETWORK, CloudSaveStatus.INTERNAL -> {
            dao.deleteSlot(profileId, slotId, SlotState.LOCAL_IN_FLIGHT.ordinal)
            dao.saveSlot(local.copy(state = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal))
            CloudSaveStatus.OK to null
        }
        else -> {
            dao.deleteSlot(profileId, slotId, SlotState.LOCAL_IN_FLIGHT.ordinal)
            response.responseStatus to null
        }
    }
}

/** Deletes slot [slotId] on the server (answered by the snapshot it was based on) and then here. */
private suspend fun deleteRemote(profileId: String, slotId: String, basedOn: String?, userAgent: UserAgent, dao: CloudSaveDao): CloudSaveStatus {
    val response = try {
        userAgent.getGraphQLClient().execute(DeleteSlotMutation(slotId, basedOn))
    } catch (e: ApolloNetworkException) {
        return CloudSaveStatus.NETWORK
    }
    response.failureStatus()?.let { return it }
    val status = when (response.data?.result?.typename) {
        SlotTypes.DELETED -> CloudSaveStatus.OK
        SlotTypes.CONFLICT -> CloudSaveStatus.SLOT_CONFLICT
        SlotTypes.INVALID -> CloudSaveStatus.BLOB_NAME_INVALID
        null -> CloudSaveStatus.BLOB_NAME_NOT_FOUND
        else -> CloudSaveStatus.NETWORK
    }
    if (status == CloudSaveStatus.OK || status == CloudSaveStatus.BLOB_NAME_NOT_FOUND) dao.deleteSlot(profileId, slotId)
    return status
}

internal class WriteSlotTask(
    private val scopedProfileId: String,
    private val profileId: String,
    private val slotId: String,
    private val userAgent: UserAgent,
    private val dao: CloudSaveDao,
    private val data: String,
    private val eventLogger: CloudSaveEventLogger,
    private val useConflictResolution: Boolean,
    private val client: NetflixPlatform,
) {
    suspend fun execute(): NetflixResult<WritePlayerBlobResult> {
        eventLogger.logClWriteRequest(scopedProfileId, CloudSaveWriteType.saveSlot, slotId, profileId, BytesCodec.decode(data))
        val remote = dao.find(profileId, slotId, SlotState.REMOTE)
        val pendingConflict = dao.find(profileId, slotId, SlotState.CONFLICT)
        val (status, conflict) = when {
            // A slot in conflict keeps the new content as its local copy until the player resolves it.
            pendingConflict != null && useConflictResolution -> {
                val local = pendingConflict.copy(payload = data, hash = checksum(data))
                dao.saveSlot(local)
                CloudSaveStatus.SLOT_CONFLICT to Conflict(container(remote), container(local))
            }
            !client.isReady() -> {
                dao.deleteSlot(profileId, slotId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
                dao.saveSlot(Slot(profileId, slotId, data, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal, remote?.path, null, checksum(data)))
                CloudSaveStatus.OK to null
            }
            // Without conflict resolution the copy is sent as based on the server's current one.
            else -> upload(profileId, slotId, data, if (useConflictResolution) remote?.path else null, userAgent, dao)
        }
        eventLogger.logSlotWrite(scopedProfileId, CloudSaveWriteType.saveSlot, slotId, profileId, status, data, null)
        return when (status) {
            CloudSaveStatus.OK, CloudSaveStatus.SLOT_CONFLICT -> NetflixResult.withData(WritePlayerBlobResult(conflict))
            else -> NetflixResult.withError(status.code)
        }
    }
}

internal class ReadSlotTask(
    private val profileId: String,
    private val slotId: String,
    private val userAgent: UserAgent,
    private val dao: CloudSaveDao,
    private val eventLogger: CloudSaveEventLogger,
    private val scopedProfileId: String,
    private val client: NetflixPlatform,
) {
    /** The server's copy, stored as the REMOTE row; the status of a failed read, or null. */
    private suspend fun refreshRemote(): CloudSaveStatus? {
        val response = try {
            ReadSlotRequest(slotId, userAgent, profileId).getMetric()
        } catch (e: ApolloNetworkException) {
            return null
        }
        when (response.responseStatus) {
            CloudSaveStatus.OK -> {
                dao.deleteSlot(profileId, slotId, SlotState.REMOTE.ordinal)
                dao.saveSlot(Slot(profileId, slotId, response.base64String, SlotState.REMOTE.ordinal, response.currentSnapshotId, response.remoteTimestamp, checksum(response.base64String)))
            }
            CloudSaveStatus.BLOB_NAME_NOT_FOUND -> dao.deleteSlot(profileId, slotId, SlotState.REMOTE.ordinal)
            // The service could not answer: the local copies are read.
            CloudSaveStatus.NETWORK, CloudSaveStatus.INTERNAL -> return null
            else -> return response.responseStatus
        }
        return null
    }

    suspend fun execute(): NetflixResult<ReadPlayerBlobResult> {
        eventLogger.logClReadRequest(scopedProfileId, CloudSaveReadType.readId, slotId, profileId, null)
        val failure = if (client.isReady()) refreshRemote() else null
        if (failure != null) {
            eventLogger.logSlotRead(scopedProfileId, CloudSaveReadType.readId, slotId, profileId, failure, null, null)
            return NetflixResult.withError(failure.code)
        }
        var local = dao.findLocal(profileId, slotId)
        val remote = dao.find(profileId, slotId, SlotState.REMOTE)
        // A waiting copy based on another snapshot than the server's has been overtaken: a conflict.
        if (local != null && remote != null && local.state == SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal &&
            local.snapshotId() != remote.snapshotId()
        ) {
            dao.deleteSlot(profileId, slotId, local.state)
            local = local.copy(state = SlotState.CONFLICT.ordinal).also { dao.saveSlot(it) }
        }
        val tuple = SlotTuple(local, remote)
        tuple.log()
        val chosen = tuple.chosenSlot()
        val status = if (chosen == null || chosen.isLocalOnly()) CloudSaveStatus.BLOB_NAME_NOT_FOUND else CloudSaveStatus.OK
        eventLogger.logSlotRead(scopedProfileId, CloudSaveReadType.readId, slotId, profileId, status, chosen?.payload, chosen?.snapshotId())
        if (status != CloudSaveStatus.OK) return NetflixResult.withError(status.code)
        val conflict = if (local?.state == SlotState.CONFLICT.ordinal) Conflict(container(remote), container(local)) else null
        return NetflixResult.withData(ReadPlayerBlobResult(container(chosen), conflict))
    }
}

/** The delete task is the first commit's DeleteSlotOperation. */
internal typealias DeleteSlotTask = DeleteSlotOperation

internal class ResolveConflictTask(
    private val scopedProfileId: String,
    private val profileId: String,
    private val slotId: String,
    private val userAgent: UserAgent,
    private val dao: CloudSaveDao,
    private val resolution: ConflictResolution,
    private val eventLogger: CloudSaveEventLogger,
    private val client: NetflixPlatform,
) {
    suspend fun execute(): NetflixResult<Unit> {
        eventLogger.logClResolveRequest(scopedProfileId, resolution, slotId, profileId)
        val conflict = dao.find(profileId, slotId, SlotState.CONFLICT)
        val remote = dao.find(profileId, slotId, SlotState.REMOTE)
        val status = when {
            conflict == null -> CloudSaveStatus.OK
            resolution == ConflictResolution.KEEP_REMOTE -> {
                dao.deleteOtherStateSlot(profileId, slotId, SlotState.REMOTE.ordinal)
                CloudSaveStatus.OK
            }
            // The local copy is kept: it is rebased on the server's copy and sent, or waits for the network.
            !client.isReady() -> {
                dao.deleteSlot(profileId, slotId, SlotState.CONFLICT.ordinal)
                dao.saveSlot(conflict.copy(state = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal, path = remote?.path))
                CloudSaveStatus.OK
            }
            else -> {
                dao.deleteSlot(profileId, slotId, SlotState.CONFLICT.ordinal)
                if (conflict.payload == null) {
                    val deleted = deleteRemote(profileId, slotId, remote?.path, userAgent, dao)
                    if (deleted == CloudSaveStatus.NETWORK) {
                        dao.saveSlot(conflict.copy(state = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal, path = remote?.path))
                        CloudSaveStatus.OK
                    } else deleted
                } else {
                    upload(profileId, slotId, conflict.payload, remote?.path, userAgent, dao).first
                }
            }
        }
        eventLogger.logConflictResolution(scopedProfileId, resolution, slotId, profileId, status, null, null)
        return when (status) {
            CloudSaveStatus.OK, CloudSaveStatus.SLOT_CONFLICT -> NetflixResult.withData(Unit)
            else -> NetflixResult.withError(status.code)
        }
    }
}

/** The slot-ids task is the first commit's OperationGetIds. */
internal typealias GetSlotIdsTask = OperationGetIds

internal suspend fun OperationGetIds.execute(): NetflixResult<List<String>> = getIds()

/** Sends every copy of the profile that waits for the network: its contents, and its deletes. */
internal class SyncPendingEventsTask(
    private val profileId: String,
    private val userAgent: UserAgent,
    private val dao: CloudSaveDao,
    private val eventLogger: CloudSaveEventLogger,
    private val client: NetflixPlatform,
) {
    suspend fun execute() {
        if (!client.isReady()) return
        for (slotId in dao.getSlotIds(profileId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)) {
            val pending = dao.getSlot(profileId, slotId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
            val status = if (pending.payload == null) {
                deleteRemote(profileId, slotId, pending.path, userAgent, dao)
            } else {
                upload(profileId, slotId, pending.payload, pending.path, userAgent, dao).first
            }
            eventLogger.logSlotWrite(profileId, CloudSaveWriteType.saveSlot, slotId, profileId, status, null, null)
        }
    }
}
