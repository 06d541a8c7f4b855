/*
 * The account kinds a player's access info reports.
 */
package com.netflix.games.player.access

enum class MembershipStatus {
    GUEST,
    REGISTERED_GUEST,
    MEMBER
}
