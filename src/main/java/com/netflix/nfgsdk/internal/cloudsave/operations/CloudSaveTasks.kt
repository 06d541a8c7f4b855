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
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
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
import com.netflix.nfgsdk.internal.cloudsave.mutation.MutateSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.mutation.MutateSlotResponse
import com.netflix.nfgsdk.internal.graphql.data.CpuMetrics as GetSlotIdsQuery
import com.netflix.nfgsdk.internal.graphql.data.CpuMetricsCollector as DeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.ProcFileReader as ReadSlotQuery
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

/** The delete result's NetflixResult, as the operation manager hands it to the game. */
internal fun NetflixResult<DeletePlayerBlobResult>.toNetflixResult(): NetflixResult<DeletePlayerBlobResult> = this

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
    const val SLOT = "NGPProgress_Slot"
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
        MutateSlotRequest(slotId, basedOn, UUID.randomUUID().toString(), userAgent, data.orEmpty()).execute()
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

/** Keeps a delete of slot [slotId] waiting for the network: a local copy without content. */
private suspend fun markDeleted(profileId: String, slotId: String, basedOn: String?, dao: CloudSaveDao) {
    dao.deleteOtherStateSlot(profileId, slotId, SlotState.REMOTE.ordinal)
    dao.saveSlot(Slot(profileId, slotId, null, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal, basedOn, null, null))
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
            userAgent.getGraphQLClient().execute(ReadSlotQuery(slotId))
        } catch (e: ApolloNetworkException) {
            return null
        }
        response.failureStatus()?.let { return if (it == CloudSaveStatus.NETWORK) null else it }
        val slot = response.data?.slot
        when {
            slot?.onSlot != null -> {
                val snapshot = slot.onSlot.currentSnapshot.snapshotFragment
                dao.deleteSlot(profileId, slotId, SlotState.REMOTE.ordinal)
                dao.saveSlot(Slot(profileId, slotId, snapshot.directDownload.value, SlotState.REMOTE.ordinal, snapshot.id, snapshot.createTimestamp.toString(), checksum(snapshot.directDownload.value)))
            }
            slot?.typename == SlotTypes.INVALID -> return CloudSaveStatus.BLOB_NAME_INVALID
            else -> dao.deleteSlot(profileId, slotId, SlotState.REMOTE.ordinal)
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

internal class DeleteSlotTask(
    private val profileId: String,
    private val slotId: String,
    private val userAgent: UserAgent,
    private val dao: CloudSaveDao,
    private val eventLogger: CloudSaveEventLogger,
    private val scopedProfileId: String,
    private val localOnly: Boolean,
    private val client: NetflixPlatform,
) {
    suspend fun execute(): NetflixResult<DeletePlayerBlobResult> {
        eventLogger.logClWriteRequest(scopedProfileId, CloudSaveWriteType.deleteSlot, slotId, profileId, null)
        val basedOn = dao.find(profileId, slotId, SlotState.REMOTE)?.path
        val status = if (localOnly || !client.isReady()) {
            CloudSaveStatus.NETWORK
        } else {
            deleteRemote(profileId, slotId, basedOn, userAgent, dao)
        }
        val result = when (status) {
            CloudSaveStatus.OK, CloudSaveStatus.BLOB_NAME_NOT_FOUND -> CloudSaveStatus.OK
            CloudSaveStatus.NETWORK, CloudSaveStatus.INTERNAL -> CloudSaveStatus.OK.also { markDeleted(profileId, slotId, basedOn, dao) }
            else -> status
        }
        eventLogger.logSlotWrite(scopedProfileId, CloudSaveWriteType.deleteSlot, slotId, profileId, result, null, null)
        return when (result) {
            CloudSaveStatus.OK -> NetflixResult.withData(DeletePlayerBlobResult(null))
            else -> NetflixResult.withError(result.code)
        }
    }
}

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
                upload(profileId, slotId, conflict.payload, remote?.path, userAgent, dao).first
            }
        }
        eventLogger.logConflictResolution(scopedProfileId, resolution, slotId, profileId, status, null, null)
        return when (status) {
            CloudSaveStatus.OK, CloudSaveStatus.SLOT_CONFLICT -> NetflixResult.withData(Unit)
            else -> NetflixResult.withError(status.code)
        }
    }
}

internal class GetSlotIdsTask(
    private val profileId: String,
    private val userAgent: UserAgent,
    private val dao: CloudSaveDao,
    private val eventLogger: CloudSaveEventLogger,
    private val scopedProfileId: String,
    private val client: NetflixPlatform,
) {
    suspend fun execute(): NetflixResult<List<String>> {
        eventLogger.logClReadRequest(scopedProfileId, CloudSaveReadType.getIds, null, profileId, null)
        var status = CloudSaveStatus.OK
        val remoteIds: List<String>? = if (!client.isReady()) null else try {
            val response = userAgent.getGraphQLClient().execute(GetSlotIdsQuery())
            response.failureStatus()?.let { if (it != CloudSaveStatus.NETWORK) status = it }
            response.data?.slots?.map { it.slotClientId }
        } catch (e: ApolloNetworkException) {
            null
        }
        val deleted = dao.getSlotIds(profileId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
            .filter { dao.getSlot(profileId, it, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal).isLocalOnly() }
        val ids = ((remoteIds ?: dao.getSlotIds(profileId)) + dao.getLocalAndConflictIds(profileId)).distinct() - deleted.toSet()
        eventLogger.logSlotRead(scopedProfileId, CloudSaveReadType.getIds, null, profileId, status, null, null)
        return if (status == CloudSaveStatus.OK) NetflixResult.withData(ids) else NetflixResult.withError(status.code)
    }
}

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
