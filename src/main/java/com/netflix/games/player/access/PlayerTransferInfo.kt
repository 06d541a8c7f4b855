package com.netflix.games.player.access

/**
 * The member player a guest player's progress moves to.
 */
data class PlayerTransferInfo(
    val memberPlayerId: String?,
    val guestPlayerId: String?,
    val transferFromGuest: String?
)
