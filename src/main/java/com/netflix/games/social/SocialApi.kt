package com.netflix.games.social

import com.netflix.games.Callback

/**
 * Friends and the social screens.
 */
interface SocialApi {
    fun showSocialModal(namespace: String)

    fun showBlockPlayerModal(playerId: String)

    fun showReportPlayerModal(playerId: String)

    fun removeFriend(playerId: String, callback: Callback<String>)
}
