package com.netflix.games.internal

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * The blob store (CloudSaveBlobs) on the platform that NetflixPlatformProvider holds, its events
 * carrying the game-play session id. With no platform each call ends platform-not-initialized, on
 * the blob store's own path.
 */
internal fun blobStoreApi(context: Context, logger: ClLogger, metrics: ApiMetrics): com.netflix.games.storage.blobs.BlobStoreApi =
    com.netflix.games.cloudsave.CloudSaveBlobs(
        { NetflixPlatformProvider.getGamePlaySessionId() },
        com.netflix.nfgsdk.internal.GameAppContext.getInstance(context),
        NetflixPlatformProvider.getNetflixPlatform(),
        metrics,
        logger,
    )
