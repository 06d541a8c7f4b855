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
     * The Ended calls take the start time of the operation they close. Here message and error are
     * optional and default to null.
     */
    fun logPresentBlockPlayerActionSheetEnded(
        startTime: Long,
        playerId: String?,
        message: String? = null,
        error: com.netflix.games.Error? = null
    )

    fun logPlayerBlocked(playerId: String)

    fun logPresentPlayerCard(playerId: String, source: String?)

    fun logPresentSocialActionPanelEnded(
        startTime: Long,
        playerId: String?,
        message: String? = null,
        error: com.netflix.games.Error? = null
    )

    fun logPlayerUnblocked(playerId: String)

    fun logPresenceStatusChanged(playerId: String, status: PresenceStatus)

    fun logAddFriendStarted(playerId: String, source: String?)

    fun logPresentReportPlayerActionSheetEnded(
        startTime: Long,
        playerId: String?,
        message: String? = null,
        error: com.netflix.games.Error? = null
    )

    /**
     * The fetch Ended calls receive the whole result, success or failure, together with the start
     * time and source.
     */
    fun logFetchFriendsEnded(result: NetflixResult<List<Profile>>, startTime: Long, source: String?)

    fun logPlayerReported(playerId: String)

    /**
     * Unlike the other Ended calls, message has no default and must always be passed, even as
     * null.
     */
    fun logRemoveFriendEnded(
        playerId: String,
        result: NetflixResult<String>,
        startTime: Long,
        source: String?,
        message: String?,
        error: com.netflix.games.Error? = null
    )

    fun logRemoveFriendStarted(playerId: String, source: String?)

    fun logSocialPlayersLoaded(playerId: String, entries: List<SocialPlayerEntry>)

    fun logFetchPresenceEnded(result: NetflixResult<Map<String, PresenceInfoResult>>, startTime: Long, source: String?)

    fun logFriendRequestSent(playerId: String)

    fun logBlockPlayerStarted(playerId: String, source: String?)

    fun logFetchBlockedPlayersEnded(result: NetflixResult<List<Profile>>, startTime: Long, source: String?)

    fun logFriendRequestAccepted(playerId: String)

    /**
     * Takes all requested player IDs in one call rather than one call per player.
     */
    fun logFetchProfilesStarted(playerIds: List<String>, source: String?)

    fun logFriendRequestDeclined(playerId: String)
}
