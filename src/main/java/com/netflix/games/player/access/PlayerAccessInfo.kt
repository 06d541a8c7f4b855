package com.netflix.games.player.access

/**
 * The player that has access.
 */
data class PlayerAccessInfo(
    val playerId: String,
    val membershipStatus: MembershipStatus
)
