package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** The current player's profile, and where the language the player picked is kept. */
interface ProfileStore {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    fun setPreferredLanguage(language: String)
}
