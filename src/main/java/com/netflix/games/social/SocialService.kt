package com.netflix.games.social

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile

/**
 * The social service behind [SocialApi] (implemented by SocialServiceImpl): the friends, blocks
 * and presence of the current player, the player panels, and the removal of a friend.
 */
interface SocialService {
    fun registerEventHandler(handler: SocialEventHandler)

    fun unregisterEventHandler(handler: SocialEventHandler)

    suspend fun getFriends(): NetflixResult<List<Profile>>

    suspend fun getBlockedPlayers(): NetflixResult<List<Profile>>

    suspend fun showBlockPlayerPanel(playerId: String)

    suspend fun showSocialPlayerPanel(playerId: String)

    suspend fun showReportPlayerPanel(playerId: String)

    suspend fun removeFriend(playerId: String): NetflixResult<String>

    suspend fun getPresenceInfo(playerIds: List<String>): NetflixResult<Map<String, PresenceInfoResult>>
}
