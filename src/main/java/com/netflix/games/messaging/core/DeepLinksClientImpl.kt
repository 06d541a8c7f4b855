/*
 * Records deep links from the game without blocking the caller. handleDeepLink starts a coroutine
 * in this object's own scope, which runs on Dispatchers.IO unless another context is passed. That
 * coroutine logs the call, hands the URL and flag to the injected reporter, and logs whatever
 * result the reporter returns.
 */
package com.netflix.games.messaging.core

import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.messaging.impl.DeepLinkProcessedReporter as DeepLinks
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Default implementation of the deep links tracking
 *
 */
class DeepLinksClientImpl(
        private val deepLinks: DeepLinks,
        override val metrics: ApiMetrics,
        override val tag: String = "DeepLinksClientImpl",
        override val coroutineContext: CoroutineContext = Dispatchers.IO
) : DeepLinksApi, ApiMetricsReporter, CoroutineScope {

    override fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        // launch returns at once, so the caller gets no result, and with the default IO context
        // two calls may run at the same time in any order.
        launch { saveDeepLink(deepLinkUrl, processedByGame)}
    }

    private suspend fun saveDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        info("doHandleDeepLink(deepLinkUrl=$deepLinkUrl, processedByGame=$processedByGame)")
        // The result from the reporter is only logged, never returned or rethrown to the caller.
        val result = deepLinks.handleDeepLinkReceived(deepLinkUrl, processedByGame)
        logResult(result)
    }

    companion object
}
