/*
 * Uploads one save slot to the cloud and brings the local slot database in line with the server's
 * answer, leaving the result type to subclasses through createResult. upload builds a SaveRequest
 * from the slot's content, its checksum and the latest snapshot id, executes it, and hands the
 * response to doPut. doPut branches on the response status, writing sync states, remote slots or
 * conflict records through the shared SlotDao before it builds a result. sync marks the slot as
 * remote, stores it and calls refresh, and doPut also calls sync for statuses that have no branch
 * of their own.
 */
package com.netflix.nfgsdk.internal.cloudsave.sync

import com.netflix.games.NetflixResult
import com.netflix.games.internal.SessionState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotConflict
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SyncState
import com.netflix.nfgsdk.internal.cloudsave.remote.SaveRequest
import com.netflix.nfgsdk.internal.cloudsave.remote.SaveResponse
import com.netflix.nfgsdk.internal.cloudsave.tracking.StatusTracker

abstract class CloudSaveOperation<T>(private val name: String, private val key: String, private val tag: String, private val store: StatusTracker, private val userAgent: UserAgent, private val database: SlotDao) {
    /**
     * Subclasses turn a status plus an optional snapshot id, hash, conflict, message and details
     * into the typed NetflixResult that every path of doPut returns.
     */
    abstract fun createResult(action: CloudSaveStatus, clientSnapshotId: String?, clientSnapshotHash: String?, snapshotStore: SlotConflict?, tag: String?, userAgentStr: String?): NetflixResult<T>

    protected fun tag(): String {
        return this.key
    }

    protected fun name(): String {
        return this.name
    }

    protected fun database(): SlotDao {
        return this.database
    }

    protected fun store(): StatusTracker {
        return this.store
    }

    protected fun userAgent(): UserAgent {
        return this.userAgent
    }

    protected fun key(): String {
        return this.tag
    }

    /**
     * Turns the server response into database writes; set1 is the slot that was uploaded.
     */
    private suspend fun doPut(set1: Slot, request: SaveResponse): NetflixResult<T> {
        // A matching local entry exists either for the snapshot id or in one of the local sync states.
        val latestId = this.database.findSnapshot(this.key, request.slotId(), request.snapshotId())
        val unKnownId = latestId != null || this.database.findInStates(this.key, request.slotId(), SyncState.localOrdinals()) != null
        when (request.status()) {
            CloudSaveStatus.OK -> {
                // The stored status moves to REMOTE only when a local match exists, but the slot
                // built from the response is saved in either case.
                if (unKnownId) {
                    this.database.updateStatus(this.key, this.tag, SyncState.REMOTE.ordinal)
                }
                this.database.save(SlotSync.slotFromResponse(this.key, request))
                return createResult(CloudSaveStatus.OK, request.slotId(), request.snapshotHash(), null, null, request.details())
            }

            CloudSaveStatus.SLOT_CONFLICT -> {
                val remote: Slot = SlotSync.slotFromResponse(this.key, request)

                this.database.save(remote)
                // With no local match there is nothing to set against the remote slot, so the
                // caller gets NETWORK while that remote slot stays saved.
                if (!unKnownId) {
                    return createResult(CloudSaveStatus.NETWORK, request.slotId(), request.snapshotHash(), null, null, request.details())
                }
                // Removes the local entry for the response's snapshot id, then stores set1 again
                // through SlotSync.localSlot before loadConflict reads the conflict for this tag.
                this.database.clearSnapshot(this.key, this.tag, request.snapshotId())
                this.database.save(SlotSync.localSlot(this.key, set1))
                val conflict: SlotConflict = SlotSync.loadConflict(this.key, this.tag, this.database)
                return createResult(request.status(), this.tag, conflict.slot()?.snapshotId(), conflict, null, request.details())
            }

            CloudSaveStatus.BLOB_SIZE_LIMIT_EXCEEDED, CloudSaveStatus.BLOB_LIMIT_EXCEEDED, CloudSaveStatus.PLAYER_NOT_SELECTED, CloudSaveStatus.BLOB_NAME_INVALID -> {
                // For limit, player and name errors, the stored state goes to LOCAL_IN_FLIGHT and
                // set1 itself is written back as LOCAL_OFFLINE_WAITING_UPLOAD, with the server
                // message passed on.
                this.database.updateState(this.key, this.tag, SyncState.LOCAL_IN_FLIGHT.ordinal)
                set1.setSyncState(SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
                this.database.update(set1)
                return createResult(request.status(), request.slotId(), request.snapshotHash(), null, request.message(), request.details())
            }

            CloudSaveStatus.BLOB_NAME_NOT_FOUND -> {
                if (unKnownId) {
                    this.database.clearSnapshot(this.key, this.tag, request.snapshotId())
                }
                this.database.updateState(this.key, this.tag, SyncState.REMOTE.ordinal)
                return createResult(request.status(), request.slotId(), request.snapshotHash(), null, request.message(), request.details())
            }

            else -> {
                // Any other status is recorded under this operation's name and the slot is synced
                // with the current session; control then reaches the OK result built after the
                // when.
                this.store.record(request.status(), null, this.name)
                this.sync(set1, true)
            }
        }


        val result = createResult(CloudSaveStatus.OK, this.tag, null, null, null, request.details())
        return result
    }

    suspend fun upload(name: String, slot: Slot) : NetflixResult<T> {
        val latestId: String? = SlotSync.latestSnapshotId(this.key, this.tag, this.database)
        val SHORT_DATA_LENGTH = 10
        // Keeps at most 10 characters for the log: a 16-character content logs its first 10, and a
        // 4-character one logs all 4. A null content skips the substring and logs null.
        val content: String? = slot.content()?.substring(0, Math.min(slot.content()!!.length, SHORT_DATA_LENGTH))
        Log.d(name, slot.slotId().toString() + ", " + slot.syncState() + ", " + slot.checksum() + " LatestSnapshotId:" + latestId + ", content: " + content)
        // Content and checksum must be non-null; the !! throws here, before any request is sent.
        val request: SaveRequest = SaveRequest(this.tag, latestId, slot.content()!!, slot.checksum()!!, this.userAgent, slot.slotId())

        val out = this.doPut(slot, request.execute())
        return out
    }

    open suspend fun sync(slot: Slot, isSuperPlayerSelected: Boolean) {
        // The session is replaced with SessionState.current() only when the flag is set, and doPut
        // always passes true.
        if (isSuperPlayerSelected) {
            slot.setSession(SessionState.current())
        }

        // The status goes to REMOTE before the slot is written and SlotSync.refresh is called with
        // the key.
        this.database.updateStatus(this.key, this.tag, SyncState.REMOTE.ordinal)
        this.database.update(slot)
        SlotSync.refresh(this.key, this.database)
    }
}
