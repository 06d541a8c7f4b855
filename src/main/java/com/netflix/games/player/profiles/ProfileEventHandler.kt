package com.netflix.games.player.profiles

/** Told of each profile change that ProfileEventDispatcher dispatches while it is registered. */
interface ProfileEventHandler {
    fun onProfileUpdated(profile: Profile)
}
