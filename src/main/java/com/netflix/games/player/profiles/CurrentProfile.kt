package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * The signed-in player's profile. The legacy gamer credentials come from the subclass.
 */
abstract class CurrentProfile(
    val playerId: String,
    val handle: String?,
    val preferredLanguage: String?
) {
    abstract fun getLegacyGamerAccessToken(): NetflixResult<String>

    abstract fun getLegacyGamerProfileId(): NetflixResult<String>
}
