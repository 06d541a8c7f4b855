/*
 * Builds the blob store used for cloud saves: it wraps the logger and config in a CloudSaveClient,
 * then passes that client to a new CloudSaveBlobStore along with the app context, the nullable
 * platform and the metrics.
 */
package com.netflix.games.cloudsave

import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveBlobStore
import com.netflix.nfgsdk.internal.cloudsave.logging.ClCloudSaveLogger as CloudSaveClient
import com.netflix.nfgsdk.internal.tracking.MetricsContext as ServiceConfig

object CloudSaveBlobs {

    @JvmStatic
    operator fun invoke(
        config: ServiceConfig,
        appContext: GameAppContext,
        platform: NetflixPlatform?,
        metrics: ApiMetrics,
        logger: ClLogger,
    ): BlobStoreApi = CloudSaveBlobStore(
        CloudSaveClient(logger, config),
        appContext,
        platform,
        metrics,
    )
}
