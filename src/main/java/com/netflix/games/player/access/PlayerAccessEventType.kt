/*
 * The kinds of access change that PlayerAccessEvent.eventType derives.
 */
package com.netflix.games.player.access

enum class PlayerAccessEventType {
    ACCESS_GAINED,
    ACCESS_LOST,
    PLAYER_SWITCHED
}
