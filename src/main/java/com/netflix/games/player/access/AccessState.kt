package com.netflix.games.player.access

/**
 * What a player access check concluded: access granted or lost, a screen the player must pass
 * first, an error, or no answer yet.
 */
enum class AccessState {
    NOT_READY,
    PLAYER_ACCESS_OK,
    PLAYER_ACCESS_LOST,
    SHOW_LOGIN_SCREEN,
    SHOW_REGISTRATION_SCREEN,
    SHOW_PROFILE_GATE,
    SHOW_DISCOVERY_HOME,
    SHOW_DISCOVERY_PROFILE_GATE,
    SHOW_ERROR,
    TRY_OFFLINE_ON_NETWORK_ERROR,
}
