package com.netflix.games.player.access

/**
 * A change of access: the player that has access now and the one that had it before.
 */
data class PlayerAccessEvent(
    val current: PlayerAccessInfo?,
    val previous: PlayerAccessInfo?
) {
    /**
     * No current player is a loss of access; a current player other than the previous one is a
     * switch; otherwise access is (re)gained.
     */
    fun eventType(): PlayerAccessEventType = when {
        current == null -> PlayerAccessEventType.ACCESS_LOST
        previous != null && current.playerId != previous.playerId -> PlayerAccessEventType.PLAYER_SWITCHED
        else -> PlayerAccessEventType.ACCESS_GAINED
    }
}
