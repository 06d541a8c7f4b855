package com.netflix.games.player.profiles

/**
 * A player as the SDK hands it to the game: the player's id and game handle (null when the
 * player has none).
 */
open class Profile(val playerId: String, val handle: String?)
