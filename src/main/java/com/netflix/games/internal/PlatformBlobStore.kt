package com.netflix.games.internal

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * The blob store (CloudSaveBlobs) on the platform, its events carrying the game-play session id.
 * With no platform, each call answers the platform-not-initialized error, as the blob store does
 * when it finds no user agent.
 */
internal fun blobStoreApi(context: Context, logger: ClLogger, metrics: ApiMetrics): com.netflix.games.storage.blobs.BlobStoreApi {
    val platform = NetflixPlatformProvider.getNetflixPlatform()
    if (platform != null) {
        return com.netflix.games.cloudsave.CloudSaveBlobs(
            { NetflixPlatformProvider.getGamePlaySessionId() },
            com.netflix.nfgsdk.internal.GameAppContext.getInstance(context),
            platform,
            metrics,
            logger,
        )
    }
    return NoPlatformBlobStore
}

private object NoPlatformBlobStore : com.netflix.games.storage.blobs.BlobStoreApi {
    private fun <T> answer(callback: com.netflix.games.Callback<T>) {
        val result = com.netflix.games.NetflixResult.withError<T>(
            com.netflix.games.errors.ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, "Platform is not initialized"
        )
        android.os.Handler(android.os.Looper.getMainLooper()).post { callback.onResult(result) }
    }

    override fun getPlayerBlobs(callback: com.netflix.games.Callback<List<String>>) = answer(callback)

    override fun readPlayerBlob(key: String, callback: com.netflix.games.Callback<com.netflix.games.storage.blobs.ReadPlayerBlobResult>) =
        answer(callback)

    override fun writePlayerBlob(
        key: String,
        blob: com.netflix.games.storage.blobs.BlobContainer,
        callback: com.netflix.games.Callback<com.netflix.games.storage.blobs.WritePlayerBlobResult>,
    ) = answer(callback)

    override fun resolveConflict(
        key: String,
        resolution: com.netflix.games.storage.blobs.ConflictResolution,
        callback: com.netflix.games.Callback<Unit>,
    ) = answer(callback)
}
