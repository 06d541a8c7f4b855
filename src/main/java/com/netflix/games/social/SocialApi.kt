/*
 * The social calls a game makes: opening the social, block and report screens, removing a friend,
 * registering for social events, and reading friends, blocks and players' presence. Each result
 * comes back through a Callback.
 */
package com.netflix.games.social

import com.netflix.games.Callback
import com.netflix.games.player.profiles.Profile

/**
 * Friends and the social screens.
 */
interface SocialApi {
    fun showSocialModal(namespace: String)

    fun showBlockPlayerModal(playerId: String)

    fun showReportPlayerModal(playerId: String)

    fun removeFriend(playerId: String, callback: Callback<String>)

    fun registerEventHandler(event: SocialEventHandler)

    fun unregisterEventHandler(event: SocialEventHandler)

    fun getFriends(callback: Callback<List<Profile>>)

    fun getBlocks(callback: Callback<List<Profile>>)

    fun getPresenceInfo(playerIds: List<String>, callback: Callback<Map<String, PresenceInfoResult>>)
}
