/*
 * Builds the list of save-slot ids for one cloud save by merging a remote listing with slot keys
 * stored through the slot DAO, and falls back to local keys when the platform is unavailable or
 * the remote call throws. getIds chooses the path. On the remote path it handles error codes,
 * prunes REMOTE rows the server no longer lists, and hides keys of slots that are pending upload
 * and flagged deleted. Most results pass through buildResult, which logs the request and returns
 * data only for an OK status. StatusMapper.instance.update runs with the same cloudSaveId and
 * slotDao before any work and after each successful result.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatform as GamesSource
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as SyncStatus
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as ErrorLogger
import com.netflix.nfgsdk.internal.cloudsave.b.CpuMetricsLoader as RemoteFetcher
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState as SlotOrigin

/**
 * Holds no mutable state of its own; all slot data lives in slotDao, scoped by cloudSaveId.
 */
internal class OperationGetIds(
    private val cloudSaveId: String,
    private val userAgent: UserAgent,
    private val slotDao: SlotDao,
    private val errorLogger: ErrorLogger,
    private val operation: String,
    private val gamesSource: GamesSource
) {
    suspend fun getIds(): NetflixResult<List<String>> {
        Log.d("nf_cloudsave_OperationGetIds", "$cloudSaveId, $operation")
        StatusMapper.instance.update(
            cloudSaveId = cloudSaveId,
            slotDao = slotDao
        )

        return try {
            if (!gamesSource.isAvailable()) {
                getLocalIds()
            } else {
                val call = RemoteFetcher(userAgent, operation).fetch()
                // apply and run are inline, so the return inside this block leaves getIds directly
                // and the code below it runs only when the fetch has no error.
                call.result().apply {
                    error?.run {
                        val syncStatus = SyncStatus.fromCode(code)
                        errorLogger.logError(
                            syncStatus = syncStatus,
                            ex = null,
                            operation = operation
                        )
                        // Error code -3 is reported with an empty list; other errors fall back to the local ids
                        return when (code) {
                            -3 -> {
                                // The ids are empty, but buildResult returns data only for OK, so
                                // a non-OK status mapped from code -3 comes back as an error
                                // result.
                                buildResult(
                                    ids = emptyList<String>(),
                                    syncStatus = syncStatus,
                                    errorMessage = call.message()
                                )
                            }

                            else -> {
                                // For any other error code the failure is logged, yet the caller
                                // gets OK with the local keys minus deleted pending-upload ones.
                                val unsyncedIds: List<String> = unsyncedKeys()
                                buildResult(
                                    ids = unsyncedIds,
                                    syncStatus = SyncStatus.OK,
                                    errorMessage = call.message()
                                )
                            }
                        }
                    }
                }
                val response = call.result()
                // Pruning runs before listRemoteKeys so that REMOTE rows the server dropped do not
                // reappear in cloudIds.
                pruneStaleRemoteEntries(response)
                // Keys of slots waiting for upload and marked deleted are hidden from the remote
                // list and from the fetched ids.
                val deletedKeys = filterLocalKeys().toSet()
                val cloudIds = slotDao
                    .listRemoteKeys(cloudSaveId) - deletedKeys

                // Example: data [a,b,d], cloudIds [b,c], deletedKeys {d} gives [a,b,d,c] after
                // distinct, then [a,b,c]. With null data the result is cloudIds alone.
                val fetchedIds = call.result().data?.let { (it + cloudIds).distinct() - deletedKeys } ?: cloudIds
                buildResult(
                    ids = fetchedIds,
                    syncStatus = SyncStatus.OK,
                    errorMessage = call.message()
                ).also {
                    StatusMapper.instance.update(
                        cloudSaveId = cloudSaveId,
                        slotDao = slotDao
                    )
                }
            }
        } catch (ex: Exception) {
            // Any exception from the remote path is mapped to a status and logged, then the local
            // keys are returned instead.
            val syncStatus = StatusMapper.instance.fromException(ex)
            errorLogger.logError(
                syncStatus = syncStatus,
                ex = ex,
                operation = operation
            )
            getLocalIds()
        }
    }

    private suspend fun getLocalIds(): NetflixResult<List<String>> {
        // The status is not reassigned, so any failure while reading local keys is reported as
        // DISK_ACCESS.
        var syncStatus: SyncStatus = SyncStatus.DISK_ACCESS
        return try {
            val unsyncedIds = unsyncedKeys()
            buildResult(
                ids = unsyncedIds,
                syncStatus = SyncStatus.OK,
                errorMessage = null
            ).also {
                StatusMapper.instance.update(
                    cloudSaveId = cloudSaveId,
                    slotDao = slotDao
                )
            }
        } catch (ex: Exception) {
            errorLogger.logError(
                syncStatus = syncStatus,
                ex = ex,
                operation = operation
            )
            NetflixResult.withError<List<String>>(syncStatus.errorCode())
        }
    }

    /**
     * Reads one slot per pending-upload key; a key is kept only when its slot exists and has
     * deleted set to true.
     */
    private suspend fun filterLocalKeys(): List<String> {
        val dbSlots = slotDao.listKeys(cloudSaveId, SlotOrigin.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
        val localKeys = mutableListOf<String>()
        for (dbSlot in dbSlots) {
            val localSlot = slotDao.getSlot(cloudSaveId, dbSlot, SlotOrigin.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
            )
            if (localSlot?.deleted == true) localKeys += dbSlot
        }
        return localKeys
    }

    private suspend fun unsyncedKeys(): List<String> {
        val allKeys = distinctStoredKeys()
        // An empty key list returns at once, which skips the per-slot lookups in filterLocalKeys.
        return if (allKeys.isEmpty()) allKeys else allKeys - filterLocalKeys().toSet()
    }

    private suspend fun distinctStoredKeys(): List<String> =
        slotDao.listAllKeys(cloudSaveId).distinct()

    private fun buildResult(
        ids: List<String>,
        syncStatus: SyncStatus,
        errorMessage: String?
    ): NetflixResult<List<String>> {
        // Each built result is logged as a getIds read with its status and any message from the
        // call.
        ErrorLogger.Request.log(
            errorLogger,
            operation,
            cloudSaveReadType = CloudSaveReadType.getIds,
            null,
            null,
            syncStatus = syncStatus,
            detailMessage = errorMessage
        )
        logResponse(syncStatus, ids)
        // Only OK yields data; every other status becomes an error carrying that status's error
        // code.
        return when (syncStatus) {
            SyncStatus.OK -> {
                NetflixResult.withData(ids)
            }

            else -> {
                NetflixResult.withError(syncStatus.errorCode())
            }
        }
    }

    private fun logResponse(
        syncStatus: SyncStatus,
        ids: List<String>
    ) = Log.d(
        "nf_cloudsave_OperationGetIds",
        "response: $operation errorCode: ${syncStatus.name}, data: $ids"
    )

    private suspend fun pruneStaleRemoteEntries(response: NetflixResult<List<String>>) {
        // Without a successful response the REMOTE rows are left untouched.
        if (response.error != null) return

        val dbSlots = slotDao.listKeys(cloudSaveId, SlotOrigin.REMOTE.ordinal).toMutableList()
        // remove drops one matching entry per returned id. Example: REMOTE keys [a,b,c] and server
        // ids [a,c] leave [b], which is then deleted. Null data deletes all REMOTE keys.
        response.data?.forEach { id -> dbSlots.remove(id) }
        Log.d(
            "nf_cloudsave_OperationGetIds",
            "pruneStaleRemoteEntries $operation pruned remote dbSlots: $dbSlots"
        )
        dbSlots.forEach { id ->
            slotDao.deleteKey(cloudSaveId, id, SlotOrigin.REMOTE.ordinal)
        }
    }

    companion object
}
