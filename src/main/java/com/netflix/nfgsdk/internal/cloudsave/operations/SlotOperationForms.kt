package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.encoding.BytesCodec
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.network.DeleteBlobResponse
import com.netflix.nfgsdk.internal.cloudsave.operation.StatusMapper

/*
 * The slot operations' terms (DeleteSlotOperation) for what they run on: the platform (connected once
 * it is ready), the slot database (DatabaseManager: a profile's [Slot.key] slots by id and state),
 * the slot's columns, the operation's result with its trace id, and the logger's write response.
 */

internal fun NetflixPlatform.isConnected(): Boolean = isReady()

/** The operation's result as the operation manager hands it to the game. */
internal fun <T> ResultHolder<T>.toNetflixResult(): NetflixResult<T> = result

internal fun CloudSaveStatus.getErrorCode(): Int = code

internal fun CloudSaveLogger.reportWrite(
    key: String, type: CloudSaveWriteType, slotId: String?, snapshotId: String?, status: CloudSaveStatus, data: String?, traceId: String?,
) = logClWriteResponse(key, type, slotId, snapshotId, status, data, traceId)

internal suspend fun DatabaseManager.findByState(key: String, slotId: String, state: Int): Slot? =
    if (slotId in getSlotIds(key, state)) getSlot(key, slotId, state) else null

/** The snapshot id of the slot's row in [state]; empty when it has none. */
internal suspend fun DatabaseManager.findKeyByState(key: String, slotId: String, state: Int): String =
    findByState(key, slotId, state)?.getKey().orEmpty()

internal suspend fun DatabaseManager.findByRemoteId(key: String, slotId: String, snapshotId: String): Slot? =
    SlotState.values().firstNotNullOfOrNull { state -> findByState(key, slotId, state.ordinal)?.takeIf { it.snapshotId() == snapshotId } }

internal suspend fun DatabaseManager.deleteByState(key: String, slotId: String, state: Int) = deleteSlot(key, slotId, state)

internal suspend fun DatabaseManager.resetByState(key: String, slotId: String, state: Int) = deleteSlot(key, slotId, state)

internal suspend fun DatabaseManager.deleteByProfile(key: String, slotId: String) = deleteSlot(key, slotId)

internal suspend fun DatabaseManager.deleteByRemoteId(key: String, slotId: String, snapshotId: String) = deleteSlot(key, slotId, snapshotId)

internal suspend fun DatabaseManager.insertSlot(slot: Slot) = saveSlot(slot)

internal fun Slot.getKey(): String = snapshotId().orEmpty()

internal fun Slot.getSlotId(): String = name

internal fun Slot.getRemoteId(): String? = path

internal fun Slot.getRevision(): String? = etag

internal fun Slot.setState(state: Int) {
    this.state = state
}

/** The server's copy held in a pair of a slot's rows (local and remote). */
internal fun SlotTuple.getSlot(): Slot? = remote

private fun container(slot: Slot?): BlobContainer = BlobContainer(BytesCodec.decode(slot?.payload), slot?.etag)

internal object SlotUtils {
    suspend fun refreshSlots(key: String, dao: DatabaseManager) = dao.printDb(key)

    /** The local copy of slot [slotId] that an operation works on, based on snapshot [basedOn]. */
    fun createSlot(key: String, slotId: String, requestId: String, payload: String?, etag: String?, basedOn: String): Slot =
        Slot(key, slotId, payload, SlotState.LOCAL_IN_FLIGHT.ordinal, basedOn, etag, null)

    fun statusFor(e: Throwable): CloudSaveStatus = StatusMapper.instance.fromException(e)

    /** A failure that is not about the slot (the player or the device): no row changes. */
    fun isTerminal(status: CloudSaveStatus): Boolean = status == CloudSaveStatus.PLAYER_NOT_SELECTED ||
        status == CloudSaveStatus.INTERRUPTED_BY_PLAYER_SWITCH || status == CloudSaveStatus.DISK_ACCESS

    /** The server's copy from a conflicting answer, as the slot's REMOTE row. */
    fun createConflictSlot(key: String, response: DeleteBlobResponse): Slot =
        Slot(key, response.getProfileId(), response.content, SlotState.REMOTE.ordinal, response.getRemoteId(), response.timestamp, null)

    /** The local copy, as the CONFLICT row the player resolves. */
    fun copySlot(key: String, slot: Slot): Slot = slot.copy(key = key, state = SlotState.CONFLICT.ordinal)

    suspend fun loadSnapshot(key: String, slotId: String, dao: DatabaseManager): SlotTuple =
        SlotTuple(dao.findByState(key, slotId, SlotState.CONFLICT.ordinal), dao.findByState(key, slotId, SlotState.REMOTE.ordinal))

    fun toSlotInfo(snapshot: SlotTuple): Conflict = Conflict(container(snapshot.remote), container(snapshot.local))
}
