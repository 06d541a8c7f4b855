/*
 * Runs cloud-save slot operations (write, delete, read, listing slot ids and conflict resolution)
 * by building one task object per call, executing it, and turning any exception it throws into an
 * error result plus an event-log entry. The result of every such operation is handed to the
 * caller's callback through CloudSaveDispatchers.main.runOnMain. setUp must run before any
 * operation, because it fills the lateinit userAgent the tasks receive and registers a network
 * listener that syncs pending events. Failures are classified by comparing the operation's profile
 * id with the currently signed-in profile guid.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatform as NetflixGamesClient
import com.netflix.games.internal.Clock
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveErrorType
import com.netflix.nfgsdk.internal.cloudsave.error
import com.netflix.nfgsdk.internal.cloudsave.logging.logConflictResolution
import com.netflix.nfgsdk.internal.cloudsave.logging.logSlotRead
import com.netflix.nfgsdk.internal.cloudsave.logging.logSlotWrite
import com.netflix.nfgsdk.internal.cloudsave.logging.reportError
import com.netflix.mediaclient.service.user.currentProfileGuid
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDao
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveEventLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own CoroutineScope over the injected coroutineContext, so the coroutines started by
 * resolveConflict and getSlotIds run on that context and are cancelled with it; the suspend
 * operations instead run in the caller's coroutine.
 */
class CloudSaveOperationManager(
    private val eventLogger: CloudSaveEventLogger,
    private val context: Context,
    override val coroutineContext: CoroutineContext,
    private val internalNfgsdk: NetflixGamesClient
) : CoroutineScope {
    /**
     * A CancellationException carrying exactly this message is treated as an expected sign-out,
     * and logError neither logs nor reports it.
     */
    private val cancellationMessage: String = "user signed out"

    /**
     * Set only by setUp, so reading it earlier throws UninitializedPropertyAccessException; the
     * slot operations take their own dao argument, and only the network sync reads this field.
     */
    lateinit var cloudSaveDao: CloudSaveDao
        private set
    /**
     * Stays null until the first setUp registers a listener, so later setUp calls replace
     * userAgent and dao but never register a second callback.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    lateinit var userAgent: UserAgent
        private set
    /**
     * Moved forward only when a sync is actually launched, or reset by the first setUp.
     */
    private var lastSyncTime: Long = Clock.now()
    /**
     * Minimum gap in milliseconds between network-triggered syncs: a network arriving 15000 ms
     * after the last sync does nothing, one arriving after 25000 ms starts a sync.
     */
    private val syncThresholdMs: Int = 20000

    suspend fun writeSlot(
        slot: Slot,
        useConflictResolution: Boolean,
        dao: CloudSaveDao,
        callback: Callback<WritePlayerBlobResult>
    ) {
        // A slot without its own scoped id gets the dispatcher's fallback id, which is passed to
        // the task and used in the failure log event.
        val scopedProfileId = slot.scopedProfileId ?: CloudSaveDispatchers.main.fallbackProfileId()
        // Catching here means the callback is invoked on both success and failure, never skipped.
        val result = try {
            WriteSlotTask(
                scopedProfileId,
                slot.profileId,
                slot.slotId,
                userAgent,
                dao,
                slot.data!!,
                eventLogger,
                useConflictResolution,
                internalNfgsdk
            ).execute()
        } catch (e: Exception) {
            // Computed after the failure, so a profile switch that happened during the task is
            // reported as INTERRUPTED_BY_PLAYER_SWITCH.
            val errorType = errorTypeFor(slot.profileId)
            eventLogger.logSlotWrite(
                scopedProfileId,
                CloudSaveWriteType.saveSlot,
                slot.slotId,
                null,
                errorType,
                null,
                null
            )
            logError(
                "saveSlot(\"${slot.slotId}\") threw an exception",
                errorType,
                e
            )
            NetflixResult.withError(errorType.error)
        }

        // Switching to main before the callback lets game code handle the result on the main
        // thread whichever dispatcher ran the task.
        CloudSaveDispatchers.main.runOnMain {
            callback.onResult(result)
        }
    }

    suspend fun deleteSlot(
        slot: Slot,
        dao: CloudSaveDao,
        callback: Callback<DeletePlayerBlobResult>
    ) {
        val scopedProfileId = slot.scopedProfileId ?: CloudSaveDispatchers.main.fallbackProfileId()
        val result = try {
            // The task's own result type is converted with toNetflixResult so both branches yield
            // the same NetflixResult type for the callback.
            DeleteSlotTask(
                slot.profileId,
                slot.slotId,
                userAgent,
                dao,
                eventLogger,
                scopedProfileId,
                false,
                internalNfgsdk
            ).execute().toNetflixResult()
        } catch (e: Exception) {
            val errorType = errorTypeFor(slot.profileId)
            logError(
                "deleteSlot(\"${slot.slotId}\") threw an exception",
                errorType,
                e
            )
            eventLogger.logSlotWrite(
                scopedProfileId,
                CloudSaveWriteType.deleteSlot,
                slot.slotId,
                null,
                errorType,
                null,
                null
            )
            NetflixResult.withError(errorType.error)
        }

        CloudSaveDispatchers.main.runOnMain {
            callback.onResult(result)
        }
    }

    fun resolveConflict(
        scopedProfileId: String,
        profileId: String,
        slotId: String,
        resolution: ConflictResolution,
        dao: CloudSaveDao,
        callback: Callback<Unit>
    ) {
        // Returns immediately; the task runs in this manager's scope and the outcome arrives only
        // through the callback.
        launch {
            val result = try {
                ResolveConflictTask(
                    scopedProfileId,
                    profileId,
                    slotId,
                    userAgent,
                    dao,
                    resolution,
                    eventLogger,
                    internalNfgsdk
                ).execute()
            } catch (e: Exception) {
                val errorType = errorTypeFor(profileId)
                logError(
                    "resolveConflict(\"$slotId\") threw an exception",
                    errorType,
                    e
                )
                eventLogger.logConflictResolution(
                    scopedProfileId,
                    resolution,
                    slotId,
                    null,
                    errorType,
                    null,
                    null
                )
                NetflixResult.withError(errorType.error)
            }

            CloudSaveDispatchers.main.runOnMain {
                callback.onResult(result)
            }
        }
    }

    /**
     * Suspends the caller until the read finishes, so it must be called from a coroutine, unlike
     * resolveConflict and getSlotIds.
     */
    suspend fun readSlot(
        profileId: String,
        slotId: String,
        scopedProfileId: String,
        dao: CloudSaveDao,
        callback: Callback<ReadPlayerBlobResult>
    ) {
        val result = try {
            ReadSlotTask(
                profileId,
                slotId,
                userAgent,
                dao,
                eventLogger,
                scopedProfileId,
                internalNfgsdk
            ).execute()
        } catch (e: Exception) {
            val errorType = errorTypeFor(profileId)
            logError(
                "readSlot(\"$slotId\") threw an exception",
                errorType,
                e
            )
            eventLogger.logSlotRead(
                scopedProfileId,
                CloudSaveReadType.readId,
                slotId,
                null,
                errorType,
                null,
                null
            )
            NetflixResult.withError(errorType.error)
        }

        CloudSaveDispatchers.main.runOnMain {
            callback.onResult(result)
        }
    }

    fun getSlotIds(
        profileId: String,
        scopedProfileId: String,
        dao: CloudSaveDao,
        callback: Callback<List<String>>
    ) {
        // Fire-and-forget like resolveConflict; a failure is logged as a getIds read with no slot
        // id because no single slot is involved.
        launch {
            val result = try {
                GetSlotIdsTask(
                    profileId,
                    userAgent,
                    dao,
                    eventLogger,
                    scopedProfileId,
                    internalNfgsdk
                ).execute()
            } catch (e: Exception) {
                val errorType = errorTypeFor(profileId)
                logError(
                    "getSlotIds() threw an exception",
                    errorType,
                    e
                )
                eventLogger.logSlotRead(
                    scopedProfileId,
                    CloudSaveReadType.getIds,
                    null,
                    null,
                    errorType,
                    null,
                    null
                )
                NetflixResult.withError(errorType.error)
            }
            CloudSaveDispatchers.main.runOnMain {
                callback.onResult(result)
            }
        }
    }

    /**
     * Inside this method, userAgent refers to the parameter, so the network callback keeps the
     * user agent from the first setUp call, while cloudSaveDao is read from the field each time a
     * sync starts.
     */
    fun setUp(
        userAgent: UserAgent,
        dao: CloudSaveDao
    ) {
        this.userAgent = userAgent
        this.cloudSaveDao = dao
        if (networkCallback == null) {
            Log.d(
                TAG,
                "setupNetworkListener loggedIn: ${userAgent.currentProfileGuid != null}"
            )
            lastSyncTime = Clock.now()
            // Syncs pending events once a network is available and enough time has passed since the last sync.
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                // Called by ConnectivityManager on its own thread whenever a network matching the
                // request becomes available.
                override fun onAvailable(network: Network) {
                    // Before the platform is ready, the event is ignored and lastSyncTime stays
                    // unchanged, so the next available network can still sync.
                    if (internalNfgsdk.isReady()) {
                        val currentTime = Clock.now()
                        val elapsedTime = currentTime - lastSyncTime
                        // With no signed-in profile nothing happens; otherwise the guid is the
                        // profile whose pending events are synced.
                        userAgent.currentProfileGuid?.let {
                            if (elapsedTime > syncThresholdMs) {
                                // A fresh IO scope is not tied to this manager's coroutineContext,
                                // so cancelling the manager's context does not stop a sync in
                                // progress.
                                CoroutineScope(Dispatchers.IO).launch {
                                    Log.d(
                                        TAG,
                                        "network onAvailable:  sync pending events " +
                                            "elapsedTime: $elapsedTime ($syncThresholdMs)"
                                    )
                                    // Exceptions are only logged here, because nothing waits on
                                    // this coroutine for a result.
                                    try {
                                        SyncPendingEventsTask(
                                            it,
                                            userAgent,
                                            cloudSaveDao,
                                            eventLogger,
                                            internalNfgsdk
                                        ).execute()
                                    } catch (e: Exception) {
                                        Log.e(TAG, "sync pending events threw an exception: $e")
                                    }
                                }
                                // Updated right after launching, not when the sync finishes, so
                                // even a sync that fails blocks another attempt for the next 20000
                                // ms.
                                lastSyncTime = currentTime
                            }
                        }
                    }
                }
            }

            // Matches networks that have internet capability over either Wi-Fi or cellular;
            // several transport types on one request are alternatives, not all required.
            val networkRequest: NetworkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            val connectivityManager: ConnectivityManager =
                context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
        }
    }

    /**
     * A mismatch means the player changed profiles: operation profile "A" with current guid "B"
     * gives INTERRUPTED_BY_PLAYER_SWITCH, while a null profile id with no signed-in user gives
     * INTERNAL because null equals null.
     */
    private fun errorTypeFor(profileId: String?): CloudSaveErrorType =
        if (profileId != userAgent.currentProfileGuid) {
            CloudSaveErrorType.INTERRUPTED_BY_PLAYER_SWITCH
        } else {
            CloudSaveErrorType.INTERNAL
        }

    private fun logError(
        message: String,
        errorType: CloudSaveErrorType,
        exception: Throwable
    ) {
        // Only a cancellation with the sign-out message is silenced; any other
        // CancellationException is still logged and reported.
        if (exception !is CancellationException || exception.message != cancellationMessage) {
            Log.e(TAG, "$message: $exception")
            // Stack traces are printed only in debug builds; the error report is sent in every
            // build.
            if (DebugUtils.isDebug()) {
                exception.printStackTrace()
            }
            eventLogger.reportError(errorType, exception, null)
        }
    }

    companion object {
        private const val TAG: String = "nf_cloudsave_operationmanager"
    }
}
