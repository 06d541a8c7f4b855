package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * The player identity service behind the profiles API (ProfilesApiFactory's PlayerIdentityStore):
 * other players' public profiles, the player's preferred language, and the profile events.
 */
interface ProfileService {
    suspend fun fetchProfiles(playerIds: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>>

    /** Resets the preferred language to the game's default and gives the language now in effect. */
    suspend fun getPreferredLanguage(): NetflixResult<String>

    suspend fun setPreferredLanguage(language: String): NetflixResult<String>

    fun addEventHandler(handler: ProfileEventHandler)

    fun removeEventHandler(handler: ProfileEventHandler)
}
