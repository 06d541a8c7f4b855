/*
 * Deletes one cloud save slot for a game and profile, keeping the local slot table in step with
 * the server. execute refreshes the slot cache, takes the key of a CONFLICT row or else a REMOTE
 * row, and builds a slot that deleteSlot first rewrites locally through resolveConflict. When
 * connected, deleteOnline sends a DeleteBlobRequest and processRecord maps the server status onto
 * local rows. Every outcome, including caught exceptions, ends in buildResult, which reports the
 * write, logs the status and wraps it as data or error. All steps share slotDao, and
 * SlotUtils.refreshSlots runs before and after the local changes.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as OperationResult
import com.netflix.mediaclient.service.NetflixPlatform as ConnectivityChecker
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple as SlotSnapshot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.network.DeleteBlobRequest
import com.netflix.nfgsdk.internal.cloudsave.network.DeleteBlobResponse
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as CloudSaveReporter
import com.netflix.nfgsdk.internal.cloudsave.logging.reportError

/**
 * Deletes a cloud save slot: the slot is first marked locally, then deleted on the server when connected.
 */
class DeleteSlotOperation(
    private val gameId: String,
    private val profileId: String,
    private val userAgent: UserAgent,
    private val slotDao: SlotDao,
    private val responseReporter: CloudSaveReporter,
    private val requestId: String,
    private val reportResults: Boolean = false,
    private val validator: ConnectivityChecker
) {

    companion object

    /**
     * A CONFLICT row's key wins; the REMOTE row's key is used only when no CONFLICT row exists.
     */
    private suspend fun findSlotKey(): String {
        val slot = slotDao.findByState(gameId, profileId, SlotState.CONFLICT.ordinal)
        if (slot != null) {
            return slot.getKey()
        }

        return slotDao.findKeyByState(gameId, profileId, SlotState.REMOTE.ordinal)
    }

    /**
     * Removes the REMOTE rows and saves the slot as CONFLICT if a CONFLICT row already existed,
     * otherwise as LOCAL_OFFLINE_WAITING_UPLOAD, so an offline delete stays pending in the table.
     */
    private suspend fun resolveConflict(slot: Slot) {
        val local = slotDao.findByState(gameId, profileId, SlotState.CONFLICT.ordinal)
        slotDao.deleteByState(gameId, profileId, SlotState.REMOTE.ordinal)

        slot.setState(
            if (local != null)
                SlotState.CONFLICT.ordinal
            else
                SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
        )

        slotDao.updateSlot(slot)
        SlotUtils.refreshSlots(gameId, slotDao)
    }

    private suspend fun deleteSlot(slot: Slot): OperationResult<DeletePlayerBlobResult> {
        resolveConflict(slot)

        // Without a connection the slot stays marked locally and the request reports success
        val response = if (!validator.isConnected()) {
            buildResult(CloudSaveStatus.OK, null, null, null)
        } else {
            deleteOnline("nf_cloudsave_OperationDeleteSlot", slot)
        }

        // Runs after the network step so the cache also reflects rows that processRecord inserted
        // or deleted.
        SlotUtils.refreshSlots(gameId, slotDao)

        return response
    }

    suspend fun execute(): OperationResult<DeletePlayerBlobResult> {
        Log.d(
            "nf_cloudsave_OperationDeleteSlot",
            "$gameId, $profileId, $requestId"
        )
        SlotUtils.refreshSlots(gameId, slotDao)

        val key = findSlotKey()
        val slot = SlotUtils.createSlot(gameId, profileId, requestId, null, null, key)

        try {
            val result = deleteSlot(slot)

            return result
        } catch (e: Exception) {
            val code = SlotUtils.statusFor(e)
            responseReporter.reportError(
                code,
                e,
                requestId
            )

            // Only DISK_ACCESS reaches the caller as an error; every other failure status is
            // answered as OK with no data.
            val result = if (code != CloudSaveStatus.DISK_ACCESS) {
                buildResult(CloudSaveStatus.OK, null, null, null)
            } else {
                buildResult(code, null, null, null)
            }

            return result
        }
    }

    private suspend fun processRecord(
        slot: Slot,
        response: DeleteBlobResponse
    ): OperationResult<DeletePlayerBlobResult> {
        // The lookup uses the profile id returned by the server, while the deletes below use this
        // operation's profileId.
        var hadConflict = false
        if (slotDao.findByRemoteId(
                gameId,
                response.getProfileId(),
                response.getRemoteId()
            ) != null
        ) {
            // True when a local row already holds the remote id the server returned; the branches
            // below decide whether that row is removed or replaced.
            hadConflict = true
        }

        // Terminal statuses are returned as they are and leave local rows untouched.
        return if (SlotUtils.isTerminal(response.getStatus())) {
            buildResult(response.getStatus(), response.getDetails(), null, null)
        } else {
            when (response.getStatus()) {
                // A blob the server no longer knows counts as deleted, so both statuses remove
                // every row of this game and profile and report OK.
                CloudSaveStatus.OK, CloudSaveStatus.BLOB_NAME_NOT_FOUND -> {
                    slotDao.deleteByProfile(gameId, profileId)
                    buildResult(CloudSaveStatus.OK, response.getDetails(), null, null)
                }

                // The server's version is stored as a conflict slot. Without an earlier row for
                // that remote id the caller gets NETWORK; with one, that row is replaced by a copy
                // of this slot and the loaded snapshot is returned as SLOT_CONFLICT data.
                CloudSaveStatus.SLOT_CONFLICT -> {
                    val conflict = SlotUtils.createConflictSlot(gameId, response)
                    slotDao.insertSlot(conflict)
                    if (!hadConflict) {
                        buildResult(CloudSaveStatus.NETWORK, response.getDetails(), null, null)
                    } else {
                        slotDao.deleteByRemoteId(gameId, profileId, response.getRemoteId())
                        slotDao.insertSlot(SlotUtils.copySlot(gameId, slot))
                        val snapshot = SlotUtils.loadSnapshot(gameId, profileId, slotDao)
                        buildResult(response.getStatus(), response.getDetails(), snapshot, null)
                    }
                }

                // Resets the REMOTE rows and is the only branch that passes the server's error
                // message on to the caller.
                CloudSaveStatus.BLOB_NAME_INVALID -> {
                    if (hadConflict) {
                        slotDao.deleteByRemoteId(gameId, profileId, response.getRemoteId())
                    }
                    slotDao.resetByState(gameId, profileId, SlotState.REMOTE.ordinal)

                    buildResult(
                        response.getStatus(),
                        response.getDetails(),
                        null,
                        response.getErrorMessage()
                    )
                }

                CloudSaveStatus.INTERNAL -> {
                    if (hadConflict) {
                        slotDao.deleteByRemoteId(gameId, profileId, response.getRemoteId())
                    }

                    buildResult(response.getStatus(), response.getDetails(), null, null)
                }

                else -> {
                    if (hadConflict) {
                        slotDao.deleteByRemoteId(gameId, profileId, response.getRemoteId())
                    }

                    buildResult(response.getStatus(), response.getDetails(), null, null)
                }
            }
        }
    }

    suspend fun deleteOnline(
        logTag: String,
        slot: Slot
    ): OperationResult<DeletePlayerBlobResult> {
        // Taken from the slot, because resolveConflict has since deleted the REMOTE row and may have
        // saved this slot as CONFLICT.
        val key = slot.getKey()
        Log.d(
            logTag,
            "handleOnlineDeleteRequest $gameId, ${slot.getSlotId()}, $requestId, $key"
        )
        // A null remote id makes the !! throw, and execute's catch then turns the exception into a
        // status.
        val response = DeleteBlobRequest(
            profileId,
            key,
            slot.getRemoteId()!!,
            userAgent,
            slot.getRevision()
        ).execute()
        return processRecord(slot, response)
    }

    /**
     * Reports the write only when reportResults is false, using the snapshot slot's key or null.
     * OK and SLOT_CONFLICT become data whose slot info comes from the snapshot, for example the
     * offline path's buildResult(OK, null, null, null) yields DeletePlayerBlobResult(null); every
     * other status becomes an error built from its error code and the message. The details travel
     * alongside in the OperationResult.
     */
    private fun buildResult(
        code: CloudSaveStatus,
        details: String?,
        snapshot: SlotSnapshot?,
        message: String?
    ): OperationResult<DeletePlayerBlobResult> {
        if (!reportResults) {
            val first = snapshot?.getSlot()?.getKey()
            responseReporter.reportWrite(
                requestId,
                CloudSaveWriteType.deleteSlot,
                profileId,
                first,
                code,
                null,
                details
            )
        }
        logResponse(code)
        val netflixResult = when (code) {
            CloudSaveStatus.OK, CloudSaveStatus.SLOT_CONFLICT -> {
                NetflixResult.withData(
                    DeletePlayerBlobResult(
                        snapshot?.let {
                            SlotUtils.toSlotInfo(it)
                        }
                    )
                )
            }

            else -> {
                NetflixResult.withError(code.getErrorCode(), message)
            }
        }
        return OperationResult(netflixResult, details)
    }

    /**
     * Called once for each result buildResult creates, logging the status name with the request's
     * ids.
     */
    private fun logResponse(code: CloudSaveStatus) {
        Log.d(
            "nf_cloudsave_OperationDeleteSlot",
            "sendResponse: $gameId, $profileId, $requestId, ${code.name}"
        )
    }
}
