/*
 * Declares the profile calls a game makes: getCurrentProfile answers at once, the others report
 * through a Callback, and registered handlers hear profile changes until unregistered.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult

/**
 * The current player's profile and its preferred language.
 */
interface ProfilesApi {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>)

    /**
     * In ProfilesApiImpl this goes through ProfileService.getPreferredLanguage, which restores the
     * game's default language.
     */
    fun resetPreferredLanguage(callback: Callback<String>)

    fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>)

    fun registerEventHandler(handler: ProfileEventHandler)

    fun unregisterEventHandler(handler: ProfileEventHandler)
}
