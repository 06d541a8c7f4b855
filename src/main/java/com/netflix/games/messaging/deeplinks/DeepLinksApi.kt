package com.netflix.games.messaging.deeplinks

/**
 * Deep links that opened the game.
 */
interface DeepLinksApi {
    fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean)
}
