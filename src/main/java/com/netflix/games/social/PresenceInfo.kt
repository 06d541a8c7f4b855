package com.netflix.games.social

/**
 * A player's presence: online or offline, and whether they play the same game as the current
 * player (null when the server does not say).
 */
data class PresenceInfo(
    val playerId: String,
    val status: PresenceStatus,
    val isInSameGame: Boolean?,
)
