/*
 * Declares the callbacks that social features call so their events can be logged: blocking,
 * reporting, the social panel, friend and blocked-player lookups, presence and social requests.
 * Most operations come as a Started call with a player ID and optional source, then a Finished
 * call that carries the same kind of startTime value plus the outcome. Separate callbacks report
 * block and friendship changes, presence updates and locally loaded entries.
 */
package com.netflix.games.social.logging

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Receives social feature events so that they can be logged.
 */
interface SocialLogger {

    /**
     * Message and error default to null, so a caller reporting success can leave both out.
     */
    fun onBlockPlayerFinished(
        startTime: Long,
        playerId: String?,
        message: String? = null,
        error: com.netflix.games.Error? = null
    )

    fun onBlockAdded(playerId: String)

    fun onSocialPanelStarted(playerId: String, source: String?)

    fun onSocialPanelFinished(
        startTime: Long,
        playerId: String?,
        message: String? = null,
        error: com.netflix.games.Error? = null
    )

    fun onBlockRemoved(playerId: String)

    fun onPresenceUpdated(playerId: String, status: PresenceStatus)

    fun onReportPlayerStarted(playerId: String, source: String?)

    fun onReportPlayerFinished(
        startTime: Long,
        playerId: String?,
        message: String? = null,
        error: com.netflix.games.Error? = null
    )

    /**
     * The outcome arrives as a NetflixResult rather than as a separate message and error pair.
     */
    fun onGetFriendsFinished(result: NetflixResult<List<Profile>>, startTime: Long, source: String?)

    fun onGetBlockedPlayersStarted(playerId: String)

    /**
     * Message has no default here, unlike the other Finished callbacks, so every caller must pass
     * it, even if only as null.
     */
    fun onSendSocialRequestFinished(
        playerId: String,
        result: NetflixResult<String>,
        startTime: Long,
        source: String?,
        message: String?,
        error: com.netflix.games.Error? = null
    )

    fun onSendSocialRequestStarted(playerId: String, source: String?)

    fun onLocalEntriesLoaded(playerId: String, entries: List<SocialPlayerEntry>)

    fun onGetPresenceFinished(result: NetflixResult<Map<String, PresenceInfoResult>>, startTime: Long, source: String?)

    fun onGetFriendsStarted(playerId: String)

    fun onBlockPlayerStarted(playerId: String, source: String?)

    fun onGetBlockedPlayersFinished(result: NetflixResult<List<Profile>>, startTime: Long, source: String?)

    fun onFriendshipAdded(playerId: String)

    /**
     * Takes a list of player IDs, because one presence lookup can cover several players.
     */
    fun onGetPresenceStarted(playerIds: List<String>, source: String?)

    fun onFriendshipRemoved(playerId: String)
}
