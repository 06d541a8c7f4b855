/*
 * Records a received deep link in the Logger's context, with whether the game processed it
 * appended as a query parameter. A blank URL returns a BlankUrl failure before anything is logged.
 * Any exception thrown while building or adding the context becomes an Unexpected failure;
 * otherwise the result is Success(Unit).
 */
package com.netflix.games.messaging.deeplinks

import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.games.Outcome
import com.netflix.games.Timeouts.timeout as defaultTimeout
import com.netflix.games.messaging.impl.DeepLinkProcessedReporter
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.metrics.ApiMetrics

internal class DeepLinksServiceImpl(
        private val logger: Logger,
        override val metrics: ApiMetrics,
        override val tag: String = "DeepLinksServiceImpl",
        private val timeout: Long = defaultTimeout().inWholeMilliseconds,
) : ApiMetricsReporter, DeepLinkProcessedReporter {

    override fun handleDeepLinkReceived(deepLinkURL: String, processedByGame: Boolean): Outcome<Unit, DeepLinkProcessedReporter.DeepLinkError> {
        logD("handleDeepLinkReceived(deepLinkURL=$deepLinkURL, processedByGame=$processedByGame)")

        // isBlank also rejects empty and whitespace-only URLs.
        if(deepLinkURL.isBlank()) {
            return Outcome.Failure(DeepLinkProcessedReporter.DeepLinkError.BlankUrl(deepLinkURL))
        }

        return runCatching {
            // The deep link URL is extended here with the processed flag as a query parameter
            var modifiedUrl = deepLinkURL

            if(deepLinkURL.contains("?")) {
                modifiedUrl += "&"
            } else {
                modifiedUrl += "?"
            }

            modifiedUrl += "processedByGame"
            modifiedUrl += "="
            modifiedUrl += processedByGame
            // The extended URL is only passed to the logger context and is never returned to the
            // caller.
            logger.addContext(DeepLinkInput(false, modifiedUrl, 1.0))
        }.fold(
            onSuccess = { Outcome.Success(Unit) },
            onFailure = { Outcome.Failure(DeepLinkProcessedReporter.DeepLinkError.Unexpected(it)) }
        )
    }

    companion object
}
