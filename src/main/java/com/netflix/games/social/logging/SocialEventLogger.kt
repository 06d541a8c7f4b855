/*
 * Turns callbacks from the social features into analytics events and hands each one to the shared
 * Logger singleton as soon as it is built. Start callbacks record the user or target involved, and
 * finish callbacks add the outcome: mapped error details and type, duration, step id and whether
 * the connection was usable at that moment. Every event is stamped with the current game play
 * session id read at log time. A private companion converts profile lists, presence maps and
 * relationships into the field types the events expect. Nothing is buffered or kept between calls.
 */
package com.netflix.games.social.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SocialBlockStatusUpdated
import com.netflix.cl.model.event.discrete.game.SocialFriendshipStatusUpdated
import com.netflix.cl.model.event.discrete.game.SocialGetPresenceEnd
import com.netflix.cl.model.event.discrete.game.SocialGetPresenceStart
import com.netflix.cl.model.event.discrete.game.SocialListBlocksEnd
import com.netflix.cl.model.event.discrete.game.SocialListBlocksStart
import com.netflix.cl.model.event.discrete.game.SocialListFriendsEnd
import com.netflix.cl.model.event.discrete.game.SocialListFriendsStart
import com.netflix.cl.model.event.discrete.game.SocialPresenceUpdated
import com.netflix.cl.model.event.discrete.game.SocialPresentActionSheetEnd
import com.netflix.cl.model.event.discrete.game.SocialPresentActionSheetStart
import com.netflix.cl.model.event.discrete.game.SocialRemoveFriendEnd
import com.netflix.cl.model.event.discrete.game.SocialRemoveFriendStart
import com.netflix.cl.model.event.discrete.game.SummarizeSocialDB
import com.netflix.cl.model.game.BlockStatusAsync
import com.netflix.cl.model.game.FriendshipStatus
import com.netflix.cl.model.game.FriendshipStatusAsync
import com.netflix.cl.model.game.SocialDbRecord
import com.netflix.cl.model.game.SocialPresentActionSheetTypes
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.cloudsave.logging.ClErrorMapper as ErrorCodes
import com.netflix.games.network.NetworkState as ConnectivityState
import com.netflix.games.Error
import org.json.JSONException
import com.netflix.games.social.logging.SocialLogger as SocialEventSink
import org.json.JSONObject

/**
 * The only state is the connectivity source, which each finish callback reads again at the moment
 * it logs rather than when the request began.
 */
class SocialEventLogger
                (private val connectivity: ConnectivityState) : SocialEventSink {
                    

    override fun onGetFriendsStarted(userId: String) {
        val event = SocialListFriendsStart(userId, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    // The domain status is converted by the companion helper, so a null status is logged as not
    // available.
    override fun onPresenceUpdated(userId: String, status: PresenceStatus) {
        val event = SocialPresenceUpdated(status.toPresenceStatus(), userId, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    // A failed result with null data still logs an event: the profile id array is empty and the
    // error fields come from the result's error.
    override fun onGetFriendsFinished(result: NetflixResult<List<Profile>>, duration: Long, playgraphStepId: String?) {
        // The array element type is String?, because a profile's player id may be null and is
        // copied as is.
        val event = SocialListFriendsEnd(result.profileIds().toTypedArray(),
                null,
                connectivity.isValidInternet(),
                1L,
                ErrorCodes.toErrorDetails(result.error),
                ErrorCodes.toErrorType(result.error),
                duration,
                playgraphStepId,
                NetflixPlatformProvider.getGamePlaySessionId(),
                null
        )
        Logger.INSTANCE.logEvent(event)
    }

    override fun onGetPresenceStarted(userIds: List<String>, playgraphStepId: String?) {
        val event = SocialGetPresenceStart(userIds.toTypedArray(), playgraphStepId, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    // The presence map is flattened into a JSON object keyed by user id before it is attached to
    // the event.
    override fun onGetPresenceFinished(result: NetflixResult<Map<String, PresenceInfoResult>>, duration: Long, playgraphStepId: String?) {
        val event = SocialGetPresenceEnd(result.presenceJson(), null,
                connectivity.isValidInternet(),
                1L,
                ErrorCodes.toErrorDetails(result.error),
                ErrorCodes.toErrorType(result.error),
                duration,
                playgraphStepId,
                NetflixPlatformProvider.getGamePlaySessionId(),
                null)
        Logger.INSTANCE.logEvent(event)
    }

    override fun onGetBlockedPlayersStarted(userId: String) {
        val event = SocialListBlocksStart(userId, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    override fun onGetBlockedPlayersFinished(result: NetflixResult<List<Profile>>, duration: Long, playgraphStepId: String?) {
        val event = SocialListBlocksEnd(result.profileIds().toTypedArray(),
                null,
                connectivity.isValidInternet(),
                1L,
                ErrorCodes.toErrorDetails(result.error),
                ErrorCodes.toErrorType(result.error),
                duration,
                playgraphStepId,
                NetflixPlatformProvider.getGamePlaySessionId(),
                null)
        Logger.INSTANCE.logEvent(event)
    }

    // Logged as a remove-friend start event carrying the caller and the optional target.
    override fun onSendSocialRequestStarted(userId: String, targetId: String?) {
        val event = SocialRemoveFriendStart(userId, targetId, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    // The error fields are filled from the result's error, not from the separate error argument.
    override fun onSendSocialRequestFinished(userId: String, result: NetflixResult<String>, duration: Long, exceptionMessage: String?, targetId: String?, error: Error?) {
        val event = SocialRemoveFriendEnd(
                userId,
                targetId,
                connectivity.isValidInternet(),
                1L,
                ErrorCodes.toErrorDetails(result.error),
                ErrorCodes.toErrorType(result.error),
                duration,
                exceptionMessage,
                NetflixPlatformProvider.getGamePlaySessionId(),
                null)
        Logger.INSTANCE.logEvent(event)
    }

    // Each of the three panel start callbacks tags its event with a different sheet type, and that
    // tag is what tells the panels apart.
    override fun onSocialPanelStarted(targetId: String, exceptionMessage: String?) {
        val event = SocialPresentActionSheetStart(
                SocialPresentActionSheetTypes.presentPlayerCard, targetId, exceptionMessage, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    // This end event has the same shape as the block and report finish events, so finishes can
    // only be matched to a panel through the step id and the order of events.
    override fun onSocialPanelFinished(duration: Long, exceptionMessage: String?, playgraphStepId: String?, error: Error?) {
        val event = SocialPresentActionSheetEnd(
                playgraphStepId,
                connectivity.isValidInternet(),
                1L,
                ErrorCodes.toErrorDetails(error),
                ErrorCodes.toErrorType(error),
                duration,
                exceptionMessage,
                NetflixPlatformProvider.getGamePlaySessionId(),
                null)
        Logger.INSTANCE.logEvent(event)
    }

    // Builds the same action-sheet end event as the panel finish; only the arguments differ.
    override fun onBlockPlayerFinished(duration: Long, exceptionMessage: String?, playgraphStepId: String?, error: Error?) {
        val event = SocialPresentActionSheetEnd(
                playgraphStepId,
                connectivity.isValidInternet(),
                1L,
                ErrorCodes.toErrorDetails(error),
                ErrorCodes.toErrorType(error),
                duration,
                exceptionMessage,
                NetflixPlatformProvider.getGamePlaySessionId(),
                null
        )
        Logger.INSTANCE.logEvent(event)
    }

    // Again the shared action-sheet end event, with error details and type taken from the error
    // argument.
    override fun onReportPlayerFinished(duration: Long, exceptionMessage: String?, playgraphStepId: String?, error: Error?) {
        val event = SocialPresentActionSheetEnd(
                playgraphStepId,
                connectivity.isValidInternet(),
                1L,
                ErrorCodes.toErrorDetails(error),
                ErrorCodes.toErrorType(error),
                duration,
                exceptionMessage,
                NetflixPlatformProvider.getGamePlaySessionId(),
                null
        )
        Logger.INSTANCE.logEvent(event)
    }

    override fun onBlockPlayerStarted(targetId: String, exceptionMessage: String?) {
        val event = SocialPresentActionSheetStart(
                SocialPresentActionSheetTypes.presentBlockPlayerPanel, targetId, exceptionMessage, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    override fun onReportPlayerStarted(targetId: String, exceptionMessage: String?) {
        val event = SocialPresentActionSheetStart(
                SocialPresentActionSheetTypes.presentReportPlayerPanel, targetId, exceptionMessage, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    // Friendship and block changes each log one status event per call, with added or removed fixed
    // by the callback that was invoked.
    override fun onFriendshipAdded(userId: String) {
        val event = SocialFriendshipStatusUpdated(FriendshipStatusAsync.added, userId, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    override fun onFriendshipRemoved(userId: String) {
        val event = SocialFriendshipStatusUpdated(FriendshipStatusAsync.removed, userId, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    override fun onBlockAdded(userId: String) {
        val event = SocialBlockStatusUpdated(BlockStatusAsync.added, userId, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    override fun onBlockRemoved(userId: String) {
        val event = SocialBlockStatusUpdated(BlockStatusAsync.removed, userId, NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    // Builds one record per local entry, in list order, and logs them all as a single summary
    // event; an empty list still logs a summary with no records.
    override fun onLocalEntriesLoaded(playerId: String, players: List<SocialPlayerEntry>) {
        val friendRecords = players.map {
            // This when is an expression with no else branch, so the compiler requires every
            // relationship value to be covered; adding a new value fails to build until it is
            // mapped here. Several values share a status: NONE and SUGGESTED both become
            // notConnected, and INCOMING_INVITE and MUTUAL_INVITE both become inviteReceived.
            val friendshipStatus = when(it.relationship) {
                SocialRelationship.CONNECTED -> FriendshipStatus.connected
                SocialRelationship.NONE,
                SocialRelationship.SUGGESTED -> FriendshipStatus.notConnected
                SocialRelationship.OUTGOING_INVITE -> FriendshipStatus.inviteSent
                SocialRelationship.INCOMING_INVITE,
                SocialRelationship.MUTUAL_INVITE -> FriendshipStatus.inviteReceived
                SocialRelationship.BLOCKED -> FriendshipStatus.blocked
            }
            // The record takes its handle, presence and ucid from the entry; a null presence
            // becomes not available.
            val presenceStatus = it.presence.toPresenceStatus()
            SocialDbRecord(playerId, friendshipStatus, it.handle, presenceStatus, it.ucid)
        }.toTypedArray()
        val event = SummarizeSocialDB(friendRecords,
                NetflixPlatformProvider.getGamePlaySessionId(), null)
        Logger.INSTANCE.logEvent(event)
    }

    private companion object {
        /**
         * A null data list gives an empty list, so callers never have to handle a null before
         * converting it to an array.
         */
        fun NetflixResult<List<Profile>>.profileIds() : List<String?> {
            return data?.map {
                it.playerId
            }.orEmpty()
        }

        // A missing status counts as not available.
        fun PresenceStatus?.toPresenceStatus() : com.netflix.cl.model.game.PresenceStatus {
            return when(this) {
                PresenceStatus.ONLINE -> com.netflix.cl.model.game.PresenceStatus.online
                // Offline is logged the same way as a missing status, so the logged data cannot
                // tell offline players from players with no status.
                PresenceStatus.OFFLINE -> com.netflix.cl.model.game.PresenceStatus.notAvailable
                else -> com.netflix.cl.model.game.PresenceStatus.notAvailable
            }
        }

        // A JSON error stops filling the object; entries added so far are kept.
        fun NetflixResult<Map<String, PresenceInfoResult>>.presenceJson(): JSONObject {
            // Builds the JSON object from the result's data. For example, {"a" to ONLINE presence,
            // "b" to null presence} becomes {"a": online, "b": notAvailable}, and null data gives
            // an empty object.
            return JSONObject().apply {
                try {
                    data?.forEach {
                        // The converted value is never null, so putOpt adds every key that is
                        // present.
                        putOpt(it.key, it.value.presence?.status.toPresenceStatus())
                    }
                } catch (e: JSONException) {
                    // The exception is logged and not rethrown, so the event is still sent with
                    // whatever the object holds at that point.
                    Log.e("", "Could not build json object", e)
                }
            }
        }
    }

}
