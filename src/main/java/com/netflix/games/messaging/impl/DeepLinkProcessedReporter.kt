package com.netflix.games.messaging.impl

import com.netflix.games.Outcome

/**
 * Reports a deep link that opened the game, and whether the game handled it, to the logging model.
 */
interface DeepLinkProcessedReporter {
    fun handleDeepLinkReceived(deepLinkURL: String, processedByGame: Boolean): Outcome<Unit, DeepLinkError>

    sealed class DeepLinkError {
        data class BlankUrl(val url: String) : DeepLinkError()

        data class Unexpected(val cause: Throwable) : DeepLinkError()
    }
}
