package com.netflix.games.social.notifications

/**
 *  A type of an invite, depending on direction.
 *  @property INCOMING_INVITE another player invites you
 *  @property OUTGOING_INVITE_ACCEPTED an invite you sent out was accepted
 */
enum class InviteType {

    /** another player invites you */
    INCOMING_INVITE,

    /** an invite you sent out was accepted */
    OUTGOING_INVITE_ACCEPTED
}
