package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** A player's legacy gamer token and profile ID lookups, as LegacyGamerProfile hands them on. */
internal interface LegacyGamerCredentials {
    fun getLegacyGamerAccessToken(): NetflixResult<String>

    fun getLegacyGamerProfileId(): NetflixResult<String>
}
