/*
 * Extension functions that translate the social UI's models into the logging library's views,
 * lists and records; toDbRecord is the one SocialClImpl calls when building events. Each is a
 * single when expression returning a fixed value per case, with no state. Several inputs collapse
 * onto one output, so the mappings cannot be reversed. Only the presence mapping has an else
 * branch.
 */
package com.netflix.games.social.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.FriendshipStatus
import com.netflix.cl.model.game.GamePlayerList
import com.netflix.cl.model.game.PresenceStatus
import com.netflix.cl.model.game.SocialDbRecord
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.playerlist.PlayerListType
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.Presence as PlayerPresence
import com.netflix.games.social.ui.models.SocialPlayer

/**
 * NONE, SUGGESTED and OUTGOING_INVITE all give outgoingFriendRequest, and MUTUAL_INVITE shares
 * incomingFriendRequest with INCOMING_INVITE, so the seven relationships yield four distinct
 * views.
 */
fun SocialRelationship.relationshipView(): AppView {
    return when (this) {
        SocialRelationship.NONE -> AppView.outgoingFriendRequest
        SocialRelationship.OUTGOING_INVITE -> AppView.outgoingFriendRequest
        SocialRelationship.INCOMING_INVITE -> AppView.incomingFriendRequest
        SocialRelationship.CONNECTED -> AppView.connectedPlayer
        SocialRelationship.BLOCKED -> AppView.blockPlayer
        SocialRelationship.SUGGESTED -> AppView.outgoingFriendRequest
        SocialRelationship.MUTUAL_INVITE -> AppView.incomingFriendRequest
    }
}

fun OnlineVisibilitySetting.visibilityView(): AppView =
    when (this) {
        OnlineVisibilitySetting.ONLY_YOU -> AppView.socialOnlineVisibilitySelfOnlyButton
        OnlineVisibilitySetting.ONLY_FRIENDS -> AppView.socialOnlineVisibilityFriendsOnlyButton
    }

/**
 * Arguments are positional: profile UCID, friendship status, label, presence status, then player
 * id.
 */
fun SocialPlayer.toDbRecord(profileUCID: String): SocialDbRecord =
    SocialDbRecord(
        profileUCID,
        when (relationship) {
            SocialRelationship.NONE -> FriendshipStatus.notConnected
            SocialRelationship.OUTGOING_INVITE -> FriendshipStatus.inviteSent
            SocialRelationship.INCOMING_INVITE -> FriendshipStatus.inviteReceived
            SocialRelationship.CONNECTED -> FriendshipStatus.connected
            // a suggested friend has the same friendship status as not connected
            SocialRelationship.SUGGESTED -> FriendshipStatus.notConnected
            // a mutual invite has the same friendship status as incoming invite
            SocialRelationship.MUTUAL_INVITE -> FriendshipStatus.inviteReceived
            SocialRelationship.BLOCKED -> FriendshipStatus.blocked
        },
        label,
        when (presence) {
            // Only Available counts as online; Away and any other presence report notAvailable,
            // including values added later.
            PlayerPresence.Available -> PresenceStatus.online
            PlayerPresence.Away -> PresenceStatus.notAvailable
            else -> PresenceStatus.notAvailable
        },
        id
    )

fun PlayerListType.playerList(): GamePlayerList =
    when (this) {
        PlayerListType.IncomingInvite -> GamePlayerList.incomingFriendRequestsList
        PlayerListType.MyFriend -> GamePlayerList.friendsList
        PlayerListType.SuggestedFriend -> GamePlayerList.suggestedFriendsList
        PlayerListType.BlockedPlayer -> GamePlayerList.blockedPlayerList
    }
