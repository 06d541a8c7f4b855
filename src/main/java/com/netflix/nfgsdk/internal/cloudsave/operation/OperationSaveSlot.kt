/*
 * Saves one slot for the current game and profile, either by uploading it or by keeping it locally
 * for a later upload. run builds the slot from the stored saved version and always writes it
 * locally before any upload. If anything throws, saveSlot maps the exception to a SaveResult and
 * reports it. Network and internal failures still answer OK after an offline store. storeSlot
 * picks the slot's state, and sendResponse reports every outcome before turning it into a
 * NetflixResult.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotInfo
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.SaveResult
import com.netflix.nfgsdk.internal.cloudsave.metrics.CloudSaveReporter

internal class OperationSaveSlot(
    gameId: String,
    profileId: String,
    deviceId: String,
    userAgent: UserAgent,
    dbAdapter: SlotDao,
    private val slotName: String,
    metricsAdapter: CloudSaveReporter,
    private val offlineOnly: Boolean,
    private val connectivity: NetworkMonitor
) : CloudSaveOperation<WritePlayerBlobResult>(gameId, profileId, deviceId, metricsAdapter, userAgent, dbAdapter) {

    companion object {
        private const val TAG = "nf_cloudsave_OperationSaveSlot"
    }

    /**
     * The online path needs both a live connection and offlineOnly false, so offlineOnly forces
     * the local path even when online.
     */
    suspend fun run(): NetflixResult<WritePlayerBlobResult> {
        val savedVersion = CloudSaveStore.findSavedVersion(gameId, profileId, dbAdapter)
        val slot = CloudSaveStore.createSlot(gameId, profileId, deviceId, null, slotName, savedVersion)

        return try {
            // Upload when a connection is available, otherwise keep the slot locally for a later upload
            if (connectivity.isOnline() && !offlineOnly) {
                // The slot is written before the upload, so if upload throws, the catch path can
                // rewrite it as offline.
                storeSlot(slot, false)
                val response = upload(TAG, slot)
                // Slots are refreshed on each successful path, after the upload or the local
                // store.
                CloudSaveStore.refreshSlots(gameId, dbAdapter)
                Log.d(TAG, "Online save response")
                response
            } else {
                if (offlineOnly) {
                    Log.d(TAG, "skipping network!! request $gameId, $profileId, $deviceId")
                }
                storeSlot(slot, true)
                val response = sendResponse(SaveResult.OK, profileId, null, null, null, null)
                CloudSaveStore.refreshSlots(gameId, dbAdapter)
                Log.d(TAG, "Offline save response")
                response
            }
        } catch (e: Exception) {
            Log.d(TAG, "Exception save response")
            // Any exception from either branch ends here, including a failing storeSlot or
            // refreshSlots.
            saveSlot(slot, e)
        }
    }

    // Reports the failure; network and internal errors fall back to an offline save
    private suspend fun saveSlot(slot: Slot, internalError: Exception): NetflixResult<WritePlayerBlobResult> {
        val saveResult = CloudSaveStore.resultForException(internalError)
        reporter.reportError(saveResult, internalError, deviceId)

        try {
            // The state is set to LOCAL_IN_FLIGHT for every error kind, before the result is
            // examined.
            dbAdapter.updateState(gameId, profileId, SlotState.LOCAL_IN_FLIGHT.ordinal)

            // For example, a NETWORK result stores the slot offline and the caller gets OK with
            // null blob info. A result of any other kind is passed on as an error.
            return if (saveResult == SaveResult.NETWORK || saveResult == SaveResult.INTERNAL) {
                storeSlot(slot, true)
                CloudSaveStore.refreshSlots(gameId, dbAdapter)
                sendResponse(SaveResult.OK, profileId, null, null, null, null)
            } else {
                sendResponse(saveResult, profileId, null, null, null, null)
            }
        } catch (e: Exception) {
            // A failure in the database steps above is reported and answered as DISK_ACCESS.
            reporter.reportError(SaveResult.DISK_ACCESS, e, deviceId)
            return sendResponse(SaveResult.DISK_ACCESS, profileId, null, null, null, null)
        }
    }

    override suspend fun storeSlot(slot: Slot, offline: Boolean) {
        val updatedInfo = dbAdapter.findSlot(gameId, profileId, SlotState.CONFLICT.ordinal)
        // When a conflicting row already exists, the new slot is also marked CONFLICT rather than
        // waiting for upload.
        val slotState = if (updatedInfo != null) SlotState.CONFLICT else SlotState.LOCAL_OFFLINE_WAITING_UPLOAD

        slot.updateState(slotState.ordinal)

        super.storeSlot(slot, offline)
    }

    override fun sendResponse(
        saveResult: SaveResult,
        profileId: String?,
        updatedAt: String?,
        key: SlotInfo?,
        error: String?,
        details: String?
    ): NetflixResult<WritePlayerBlobResult> {
        // Every response is reported, using this.profileId rather than the profileId parameter.
        reporter.report(deviceId, CloudSaveWriteType.saveSlot, this.profileId, updatedAt, saveResult, null, details)

        return when (saveResult) {
            SaveResult.OK, SaveResult.SLOT_CONFLICT -> {
                // Calls in this class pass a null key, so they yield a result with null blob info.
                if(key == null) {
                    Log.d(TAG, "sendResponse: $gameId, $profileId, $deviceId, ${saveResult.name}, ")
                    NetflixResult.withData(WritePlayerBlobResult(null))
                } else {
                    SlotInfo.validate(key)
                    NetflixResult.withData(WritePlayerBlobResult(CloudSaveStore.toBlobInfo(key)))
                }
            }
            else -> return NetflixResult.withError(saveResult.errorCode, error)
        }
    }
}
