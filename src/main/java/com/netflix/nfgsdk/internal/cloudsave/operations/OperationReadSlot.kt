/*
 * Reads one cloud-save slot for a profile and returns its blob as a NetflixResult. read refreshes
 * sync state through SlotSyncHelper, then fetches the remote slot when online or falls back to the
 * local database when offline. Any exception is mapped to a SyncStatus, reported, and turned into
 * an offline result. The online path stores the fetched slot and compares the snapshot id taken
 * before the fetch with the one returned. It then either reports a conflict or syncs the local
 * slot upward. Each returned value is built by finishRead, which picks the payload, reports the
 * read and refreshes sync state again.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.SyncStatus
import com.netflix.nfgsdk.internal.cloudsave.reporting.ErrorReporter
import com.netflix.nfgsdk.internal.cloudsave.remote.SlotFetcher
import com.netflix.nfgsdk.internal.cloudsave.remote.SlotResponse
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotReadResult
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState

internal class OperationReadSlot(
    private val profileId: String,
    private val slotName: String,
    private val userAgent: UserAgent,
    private val slotDao: SlotDao,
    private val errorReporter: ErrorReporter,
    private val blobName: String,
    private val networkMonitor: NetworkMonitor,
) {
    /**
     * When offline, the remote side is never contacted and the result is built with
     * SyncStatus.NETWORK. Exceptions from the online path are converted by toSyncStatus, so
     * callers get a status instead of an exception.
     */
    suspend fun read(): NetflixResult<ReadPlayerBlobResult> {
        Log.d("nf_cloudsave_OperationReadSlot", "$profileId, $slotName, $blobName")
        SlotSyncHelper.refresh(profileId, slotDao)
        return try {
            if (networkMonitor.isOnline) readOnline() else offlineResult(SyncStatus.NETWORK)
        } catch (e: Exception) {
            Log.e("nf_cloudsave_OperationReadSlot", "OperationReadSlot exception $e")
            val status = SlotSyncHelper.toSyncStatus(e)
            errorReporter.report(status, e, blobName)
            offlineResult(status)
        }
    }

    private suspend fun readOnline(): NetflixResult<ReadPlayerBlobResult> {
        Log.d("nf_cloudsave_OperationReadSlot", "doOnlineRead")
        // The snapshot id is captured before the fetch so handleReadConflict can tell whether the
        // slot changed while the request was in flight.
        val startId = SlotSyncHelper.currentSnapshotId(profileId, slotName, slotDao)
        val response = SlotFetcher(slotName, userAgent, blobName).fetch()
        // Only OK or BLOB_NAME_NOT_FOUND responses whose status is not final touch the database. A
        // response without a remote error replaces the whole slot. A response with a remote error
        // only marks the stored slot as REMOTE.
        if (response.status == SyncStatus.OK || response.status == SyncStatus.BLOB_NAME_NOT_FOUND) {
            if (!SlotSyncHelper.isFinal(response.status)) {
                if (response.remoteError == null) {
                    slotDao.replaceSlot(SlotSyncHelper.toSlot(profileId, response))
                } else {
                    slotDao.updateSlot(profileId, slotName, SlotState.REMOTE.ordinal)
                }
            }
        }

        Log.d("nf_cloudsave_OperationReadSlot", "onlineReadResponse slot: ${response.slotName}  status: ${response.status}")
        val localSlotReadResult = SlotSyncHelper.readLocal(profileId, slotName, slotDao)
        // Any other status, or a local read that is not valid, goes straight to finishRead.
        // Conflict handling only runs for a successful fetch paired with a valid local slot.
        return if ((response.status != SyncStatus.OK && response.status != SyncStatus.BLOB_NAME_NOT_FOUND) || !localSlotReadResult.isLocalValid) {
            finishRead(response.status, localSlotReadResult, response.etag, response.checksum)
        } else {
            handleReadConflict(response, localSlotReadResult, startId)
        }
    }

    private suspend fun offlineResult(
        status: SyncStatus
    ): NetflixResult<ReadPlayerBlobResult> {
        Log.d("nf_cloudsave_OperationReadSlot", "getOfflineResult $status")
        val resultStatus : SyncStatus
        val readResult : SlotReadResult
        // A non-ok status skips the database and passes an empty SlotReadResult, so finishRead
        // returns the error code. An ok status reads the local slot instead. If that read throws,
        // the status is replaced by the mapped exception status and reported.
        if (!status.isOk) {
            resultStatus = status
            readResult = SlotReadResult(null, null)
        } else {
            var currentStatus : SyncStatus = status
            readResult = try {
                SlotSyncHelper.readLocal(profileId, slotName, slotDao)
            } catch (e: Exception) {
                currentStatus = SlotSyncHelper.toSyncStatus(e)
                errorReporter.report(currentStatus, e, blobName)
                SlotReadResult(null, null)
            }
            resultStatus = currentStatus
        }
        return finishRead(resultStatus, readResult, null, null)
    }

    private suspend fun handleReadConflict(
        response: SlotResponse,
        localResult: SlotReadResult,
        startSnapshotId: String?
    ): NetflixResult<ReadPlayerBlobResult> {
        Log.d(
            "nf_cloudsave_OperationReadSlot",
            "handleReadConflict status: ${response.status}"
        )
        Log.d(
            "nf_cloudsave_OperationReadSlot",
            "snapshotIdBeforeRead: $startSnapshotId, snapshotIdAfterRead ${response.snapshotId}"
        )
        // The snapshot changed while reading, so the local and remote slots are reported as a conflict.
        if (startSnapshotId != response.snapshotId) {
            Log.d("nf_cloudsave_OperationReadSlot", "Return conflict")
            val localSlot = localResult.localSlot
            // Only a local slot still waiting for upload is flagged. The copied row is upserted
            // and the slot status is set to CONFLICT. The returned result carries both the local
            // slot and the remote slot built from the response.
            if (localSlot != null && localSlot.status == SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal) {
                val conflictSlot = localSlot.copy(status = SlotState.CONFLICT.ordinal)
                slotDao.upsert(conflictSlot)
                slotDao.updateSlot(profileId, slotName, SlotState.CONFLICT.ordinal)
            }
            return finishRead(
                SyncStatus.SLOT_CONFLICT,
                SlotReadResult(localResult.localSlot, SlotSyncHelper.toSlot(profileId, response)),
                null,
                response.checksum
            )
        }

        Log.d("nf_cloudsave_OperationReadSlot", "Return local slot")
        // Connectivity is checked again because it can drop during the fetch. The slot passed to
        // LocalSlotSync is a copy carrying this operation's blobName.
        if (!networkMonitor.isOnline) {
            Log.d("nf_cloudsave_OperationReadSlot", "can't sync while offline, skipping")
        } else {
            val localSlot = localResult.localSlot!!
            val slotToSync = localSlot.copy(blobName = blobName)
            LocalSlotSync(
                profileId,
                userAgent,
                slotDao,
                errorReporter,
                networkMonitor
            ).sync(slotToSync)
        }

        // The local slot is re-read after syncing so the result reflects whatever the sync wrote.
        val syncedLocalSlot = SlotSyncHelper.readLocal(profileId, slotName, slotDao)
        return finishRead(SyncStatus.OK, syncedLocalSlot, null, response.checksum)
    }

    private suspend fun finishRead(
        status: SyncStatus,
        readResult: SlotReadResult,
        errorMessage: String?,
        expectedChecksum: String?
    ): NetflixResult<ReadPlayerBlobResult> {
        readResult.log("nf_cloudsave_OperationReadSlot")
        val result: NetflixResult<ReadPlayerBlobResult>
        var slot = readResult.slot
        // When the status is not local, the device is online and a local blob exists, the
        // container is empty and only blob info is returned. Otherwise an ok status yields the
        // local slot if present, falling back to the remote slot, or -1001 when the read result is
        // an error. Any other status uses its own code.
        if (!status.isLocal && networkMonitor.isOnline && readResult.hasLocalBlob) {
            result = NetflixResult.withData(ReadPlayerBlobResult(Base64BlobContainer(null, null), SlotSyncHelper.toBlobInfo(readResult)))
        } else if (status.isOk) {
            if (readResult.isError) {
                result = NetflixResult.withError(-1001, errorMessage)
            } else {
                val resultSlot = readResult.localSlot ?: readResult.remoteSlot
                result = toResult(resultSlot)
                // The reported slot is the one the result is built from so the read report carries its
                // metadata and checksum.
                slot = resultSlot
            }
        } else {
            result = NetflixResult.withError(status.code, errorMessage)
        }
        // The reported status is derived from the final result rather than the incoming status.
        // For example, an ok status with an erroneous read result is reported as whatever the
        // -1001 error maps to.
        errorReporter.reportRead(
            blobName = blobName,
            readType = CloudSaveReadType.readId,
            slotName = slotName,
            metadata = slot?.metadata,
            status = SyncStatus.fromResult(result),
            actualChecksum = slot?.checksum,
            expectedChecksum = expectedChecksum
        )
        // Sync state is refreshed again so changes made during this read are picked up.
        SlotSyncHelper.refresh(profileId, slotDao)
        return result
    }

    companion object {
        /**
         * A null slot still yields a successful result, with null data and checksum in the
         * container.
         */
        private fun toResult(slot: Slot?): NetflixResult<ReadPlayerBlobResult> {
            return NetflixResult.withData(
                ReadPlayerBlobResult(
                    Base64BlobContainer(slot?.data, slot?.checksum),
                    null
                )
            )
        }
    }
}
