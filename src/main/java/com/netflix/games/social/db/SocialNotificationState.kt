package com.netflix.games.social.db

import com.netflix.games.social.network.PresenceRecord
import com.netflix.games.social.notifications.InviteType as NotificationType

/**
 * Where an entry stands in the social notifications (the `notification_state` column, stored as
 * [value]): NOTIFY_ states are waiting to be shown, NOTIFIED_ states have been shown, and the
 * _ACKNOWLEDGED states have been acknowledged to the server.
 */
enum class SocialNotificationState(val value: Int) {
    NONE(0),
    NOTIFY_ON_INCOMING_INVITE(1),
    NOTIFIED_ON_INCOMING_INVITE(2),
    NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED(3),
    NOTIFY_ON_OUTGOING_INVITE_ACCEPTED(4),
    NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED(5),
    NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED(6),
    ;

    val isIncomingInvite: Boolean
        get() = this == NOTIFY_ON_INCOMING_INVITE || this == NOTIFIED_ON_INCOMING_INVITE ||
            this == NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED

    val isOutgoingInviteAccepted: Boolean
        get() = this == NOTIFY_ON_OUTGOING_INVITE_ACCEPTED || this == NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED ||
            this == NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED

    /** A shown notification of [type] moves its NOTIFY_ state to the NOTIFIED_ one; other states stay. */
    fun onNotified(type: NotificationType): SocialNotificationState = when {
        type == NotificationType.INCOMING_INVITE && this == NOTIFY_ON_INCOMING_INVITE -> NOTIFIED_ON_INCOMING_INVITE
        type == NotificationType.OUTGOING_INVITE_ACCEPTED && this == NOTIFY_ON_OUTGOING_INVITE_ACCEPTED ->
            NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED
        else -> this
    }

    /** After an invite is rejected, a notification of an incoming invite no longer applies. */
    fun onRejectInvite(newRelationship: SocialRelationship): SocialNotificationState =
        if (isIncomingInvite && !newRelationship.isIncomingInvite()) NONE else this

    companion object {
        fun fromValue(value: Int): SocialNotificationState = entries.first { it.value == value }

        /**
         * The state of an entry that a server list brings: a new incoming invite is to be notified,
         * and so is a friend whose invite the player had sent; a state already reached for the same
         * relationship stays, and any other relationship has none.
         */
        fun onServerEntry(existingEntry: SocialPlayerEntry?, presenceRecord: PresenceRecord): SocialNotificationState {
            val existingState = existingEntry?.notificationState ?: NONE
            return when {
                presenceRecord.relationship.isIncomingInvite() ->
                    if (existingState.isIncomingInvite) existingState else NOTIFY_ON_INCOMING_INVITE
                presenceRecord.relationship == SocialRelationship.CONNECTED -> when {
                    existingEntry?.relationship == SocialRelationship.OUTGOING_INVITE -> NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
                    existingEntry?.relationship == SocialRelationship.CONNECTED -> existingState
                    else -> NONE
                }
                else -> NONE
            }
        }
    }
}

/**
 * The state after a real-time relationship event: an incoming invite is to be notified; a new
 * friendship is an accepted invite of the player's own unless it came from an incoming invite.
 */
fun onNrtsEvent(state: SocialNotificationState, observedRelationship: SocialRelationship): SocialNotificationState =
    when {
        observedRelationship.isIncomingInvite() ->
            if (state.isIncomingInvite) state else SocialNotificationState.NOTIFY_ON_INCOMING_INVITE
        observedRelationship == SocialRelationship.CONNECTED -> when {
            state.isOutgoingInviteAccepted -> state
            state.isIncomingInvite -> SocialNotificationState.NONE
            else -> SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
        }
        else -> SocialNotificationState.NONE
    }
