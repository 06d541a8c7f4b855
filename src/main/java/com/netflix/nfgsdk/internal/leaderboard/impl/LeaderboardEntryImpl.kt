/*
 * Holds one leaderboard row's position, rank and score, and builds its public Profile from the
 * player id and handle it was given.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.netflix.games.leaderboard.model.LeaderboardEntry
import com.netflix.games.player.profiles.Profile

internal data class LeaderboardEntryImpl(
    override val position: Int,
    override val rank: Int,
    override val score: Long,
    private val playerId: String,
    private val handle: String?
) : LeaderboardEntry {
    override val profile = Profile(playerId, handle)
}
