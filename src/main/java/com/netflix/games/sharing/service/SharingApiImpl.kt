/*
 * Forwards each share-sheet request to SharingService on a new coroutine in this object's own
 * scope, so presentShareSheet returns to the game at once and the sheet appears later.
 */
package com.netflix.games.sharing.service

import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.games.sharing.SharingApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The public [SharingApi]: each call returns at once and the service runs on [coroutineContext],
 * Dispatchers.IO by default.
 */
internal class SharingApiImpl(
    private val service: SharingService,
    override val metrics: ApiMetrics,
    override val tag: String = "SharingApiImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : ApiMetricsReporter, SharingApi, CoroutineScope {

    override fun presentShareSheet(config: ShareSheetConfig) {
        // The default context, Dispatchers.IO, carries no Job, so nothing here waits for or
        // cancels the launched work.
        launch {
            service.presentShareSheet(config)
        }
    }
}
