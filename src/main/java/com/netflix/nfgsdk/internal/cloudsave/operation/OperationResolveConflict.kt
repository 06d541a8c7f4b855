/*
 * Settles a cloud-save slot conflict for one profile and slot key, either by adopting the remote
 * copy or by keeping the local one and uploading it. resolveConflict picks the path from the
 * requested ConflictResolution, and any exception goes to resolveError, which still settles the
 * slot locally. Every result passes through createResult, which adjusts the status, reports
 * metrics and builds the NetflixResult.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.sync.SyncPolicy
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Blob
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.remote.RemoteStorage

internal class OperationResolveConflict(
    key: String,
    profile: String,
    deviceId: String,
    userAgent: UserAgent,
    slotDao: SlotDao,
    private val resolution: ConflictResolution,
    remote: RemoteStorage,
    private val syncPolicy: SyncPolicy
) : CloudSaveOperation<Unit>(key, profile, deviceId, remote, userAgent, slotDao) {

    private val metricKey: String = key

    /**
     * Every slot written by this operation, insert or update, is set to the waiting-upload state
     * before the base class stores it, so it stays marked that way if no upload follows.
     */
    override suspend fun saveSlot(slot: Slot, isUpdate: Boolean) {
        slot.state = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
        super.saveSlot(slot, isUpdate)
    }

    suspend fun resolveConflict(): NetflixResult<Unit> {
        Log.debug(
            "nf_cloudsave_OperationResolveConflict",
            "${getProfileGuid()}, ${getSlotKey()}, ${getDeviceId()}, data: ${resolution.name}"
        )

        return try {
            val result =
                if (ConflictResolution.KEEP_REMOTE == resolution) {
                    resolveRemote()
                } else {
                    resolveAfterUpload()
                }
            OperationHelper.onOperationComplete(getProfileGuid(), getSlotDao())
            result
        } catch (e: Exception) {
            resolveError(e)
        }
    }

    /**
     * After logging the error type, KEEP_REMOTE retries the remote path; otherwise the conflicting
     * or pending slot is saved with its existing version and an OK result is returned, with a null
     * version when no such slot exists.
     */
    private suspend fun resolveError(error: Exception): NetflixResult<Unit> {
        getMetricsLogger().doSomeLogging(OperationHelper.errorTypeOf(error), error, metricKey)
        if (resolution == ConflictResolution.KEEP_REMOTE) {
            return resolveRemote()
        }
        return findSlot(false)?.let { resolveSlot(it) }
            ?: resolveKey(null)
    }

    private suspend fun resolveAfterUpload(): NetflixResult<Unit> {
        // findSlot(true) drops the stored version, so the rebuilt slot has a null version; with no
        // conflicting or pending slot, OK with a null version is returned.
        val slot = findSlot(true) ?: return resolveKey(null)
        val doUpload = syncPolicy.canSyncNow()

        // When the policy forbids syncing now, the slot is only saved locally as an update and
        // reported OK.
        if (!doUpload) return resolveSlot(slot)

        saveSlot(slot, false)
        if (!slot.isPendingDelete) {
            return uploadSlot("nf_cloudsave_OperationResolveConflict", slot)
        }

        Log.debug(
            "nf_cloudsave_OperationResolveConflict",
            "doing pending delete for local resolve case ${getProfileGuid()}, " +
                    "${getSlotKey()}, ${getDeviceId()}"
        )

        // A slot marked for pending delete goes through its own UploadOperation, using the default
        // storage key when the slot has none.
        return UploadOperation(
            getProfileGuid(),
            getSlotKey(),
            getUserAgent(),
            getSlotDao(),
            getMetricsLogger(),
            slot.storageKey ?: OperationHelper.defaultStorageKey(),
            true,
            syncPolicy
        ).upload("nf_cloudsave_OperationResolveConflict", slot).run {
            Log.debug(
                "nf_cloudsave_OperationResolveConflict",
                "previousUpload result ${getProfileGuid()}, " +
                        "${getSlotKey()}, ${getDeviceId()}, ${result.error?.code}"
            )
            // With no error the code falls back to 0 for CloudSaveStatus.fromCode, and the
            // upload's details become the message.
            createResult(
                CloudSaveStatus.fromCode(result.error?.code ?: 0),
                getSlotKey(),
                null,
                null,
                result.error?.message,
                details
            )
        }
    }

    private suspend fun resolveSlot(slot: Slot): NetflixResult<Unit> {
        saveSlot(slot, true)
        return resolveKey(slot.version)
    }

    /**
     * The state is switched to REMOTE first, so the lookup by REMOTE state can find the slot's
     * version; if none is found the version is null.
     */
    private suspend fun resolveRemote(): NetflixResult<Unit> {
        getSlotDao().applyState(
            getProfileGuid(),
            getSlotKey(),
            SlotState.REMOTE.ordinal
        )
        val slot = getSlotDao().findSlot(
            getProfileGuid(),
            getSlotKey(),
            SlotState.REMOTE.ordinal
        )
        return resolveKey(slot?.version)
    }

    private suspend fun resolveKey(version: String?): NetflixResult<Unit> =
        createResult(
            CloudSaveStatus.OK,
            getSlotKey(),
            version,
            null,
            null,
            null
        ).also {
            OperationHelper.onOperationComplete(getProfileGuid(), getSlotDao())
        }

    // Builds the in-flight local copy of the conflicting (or pending) slot
    private suspend fun findSlot(skipKey: Boolean): Slot? {
        // A CONFLICT slot is preferred, and the pending states are searched only when none exists.
        val slot = getSlotDao().findSlot(
            getProfileGuid(),
            getSlotKey(),
            SlotState.CONFLICT.ordinal
        ) ?: getSlotDao().findSlotInStates(
            getProfileGuid(),
            getSlotKey(),
            SlotState.pendingStates()
        ) ?: return null

        // For example, a conflict slot at version v3 becomes an in-flight slot with a null version
        // when skipKey is true and keeps v3 when it is false.
        val key = if (skipKey) null else slot.version
        return Slot(
            getProfileGuid(),
            getSlotKey(),
            slot.slotId,
            SlotState.LOCAL_IN_FLIGHT.ordinal,
            key,
            getDeviceId(),
            null
        )
    }


    override fun createResult(
        cloudSaveStatus: CloudSaveStatus,
        slotKey: String?,
        version: String?,
        blob: Blob?,
        apError: String?,
        message: String?
    ): NetflixResult<Unit> = run {
        // The status is adjusted using this operation's profile and the user agent's current
        // profile before it is reported.
        val status = OperationHelper.adjustStatus(
            cloudSaveStatus,
            slotKey,
            getProfileGuid(),
            getUserAgent().getCurrentProfileGuid()
        )

        getMetricsLogger().reportResult(
            getDeviceId(),
            resolution,
            slotKey,
            version,
            status,
            null,
            message
        )

        when (status) {
            // SLOT_CONFLICT counts as success just like OK; any other status becomes an error with
            // its code and apError.
            CloudSaveStatus.OK, CloudSaveStatus.SLOT_CONFLICT -> NetflixResult.withData(Unit)
            else -> NetflixResult.withError(status.errorCode, apError)
        }
    }

    companion object

}
