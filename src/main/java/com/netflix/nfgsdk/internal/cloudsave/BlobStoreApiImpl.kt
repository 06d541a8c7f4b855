package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.PlatformInitListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.currentProfileGuid
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManagerImpl
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.encoding.BytesCodec
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.operations.CloudSaveOperationManager
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The player's cloud-saved blobs (CloudSaveBlobs builds it): each call runs on the current profile's
 * slots through the [CloudSaveOperationManager], set up on first use with the platform's user agent
 * (once the platform is up) and the slot database. Without a platform, or when it fails to start,
 * the call fails with PLATFORM_NOT_INITIALIZED, and with no profile selected with
 * PLAYER_NOT_SELECTED; callbacks run on the main thread.
 */
class BlobStoreApiImpl(
    logger: CloudSaveLogger,
    private val appContext: GameAppContext,
    private val platform: NetflixPlatform?,
    override val metrics: ApiMetrics,
    override val tag: String = "BlobStoreApiImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob(),
    private val database: DatabaseManager = DatabaseManagerImpl(appContext.getAppContext(), logger),
) : ApiMetricsReporter, BlobStoreApi, CoroutineScope {
    /** Set up on the first call that finds the platform's user agent. */
    private val manager by lazy { CloudSaveOperationManager(logger, appContext.getAppContext(), coroutineContext, platform!!) }
    private val setUp = Mutex()
    private var userAgent: UserAgent? = null

    /** The profile the call runs on, once the manager is set up; or the failure to answer with. */
    private suspend fun profile(): Pair<String?, NetflixResult<Nothing>?> {
        val agent = setUp.withLock {
            userAgent ?: platformUser()?.also {
                manager.setUp(it, database)
                userAgent = it
            }
        } ?: return null to NetflixResult.withError(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, "Platform is not initialized")
        val guid = agent.currentProfileGuid
            ?: return null to NetflixResult.withError(CloudSaveStatus.PLAYER_NOT_SELECTED.code, "No profile was selected")
        return guid to null
    }

    /** The platform's user agent once it is up; null without a platform or when it fails to start. */
    private suspend fun platformUser(): UserAgent? = if (platform == null) null else suspendCancellableCoroutine { continuation ->
        platform.initialize(object : PlatformInitListener {
            override fun onStatus(status: Status?) {
                if (continuation.isActive) continuation.resume(null)
            }

            override fun onReady(userAgent: UserAgent) {
                if (continuation.isActive) continuation.resume(userAgent)
            }
        })
    }

    private suspend fun <T> fail(callback: Callback<T>, failure: NetflixResult<Nothing>) =
        withContext(Dispatchers.Main) { callback.onResult(NetflixResult.withError(failure.error!!)) }

    override fun getPlayerBlobs(callback: Callback<List<String>>) {
        log("getPlayerBlobs()")
        launch {
            val (guid, failure) = profile()
            if (guid == null) fail(callback, failure!!) else manager.getSlotIds(guid, guid, database, callback)
        }
    }

    override fun readPlayerBlob(key: String, callback: Callback<ReadPlayerBlobResult>) {
        log("readPlayerBlob(key=$key)")
        launch {
            val (guid, failure) = profile()
            if (guid == null) fail(callback, failure!!) else manager.readSlot(guid, key, guid, database, callback)
        }
    }

    override fun writePlayerBlob(key: String, blob: BlobContainer, callback: Callback<WritePlayerBlobResult>) {
        log("writePlayerBlob(key=$key)")
        launch {
            val (guid, failure) = profile()
            if (guid == null) {
                fail(callback, failure!!)
            } else {
                val slot = Slot(guid, key, BytesCodec.encode(blob.blob), SlotState.LOCAL_IN_FLIGHT.ordinal, null, blob.serverSyncTimestamp, null)
                manager.writeSlot(slot, true, database, callback)
            }
        }
    }

    override fun resolveConflict(key: String, resolution: ConflictResolution, callback: Callback<Unit>) {
        log("resolveConflict(key=$key, resolution=$resolution)")
        launch {
            val (guid, failure) = profile()
            if (guid == null) fail(callback, failure!!) else manager.resolveConflict(guid, guid, key, resolution, database, callback)
        }
    }

    /** Drops every stored slot (the BLOB_STORE_CLEAR_CACHE test command). */
    fun clearCache() {
        database.clearDatabase()
    }
}

/** The blob store under the name CloudSaveBlobs builds it by. */
typealias CloudSaveBlobStore = BlobStoreApiImpl
