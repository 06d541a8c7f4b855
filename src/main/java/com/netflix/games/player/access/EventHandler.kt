package com.netflix.games.player.access

/**
 * Receives the player access events registered through [AccessApi.registerEventHandler].
 */
interface EventHandler {
    fun onPlayerAccessChanged(event: PlayerAccessEvent)

    fun onPlayerTransfer(playerTransferInfo: PlayerTransferInfo)

    fun onNetflixUiShown()

    fun onNetflixUiHidden()
}
