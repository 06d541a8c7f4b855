package com.netflix.games.social.db

/** What the player can do about another player, depending on their [SocialRelationship]. */
enum class SocialAction {
    INVITE,
    INVITE_SENT,
    ACCEPT_INVITE,
    DECLINE_INVITE,
    REMOVE_FRIEND,
    BLOCK,
    UNBLOCK,
    REPORT,
}

/** The main button: invite a stranger, show an invite as sent, accept one received, or unblock. */
fun getPrimarySocialAction(relationship: SocialRelationship): SocialAction? = when (relationship) {
    SocialRelationship.NONE, SocialRelationship.SUGGESTED -> SocialAction.INVITE
    SocialRelationship.OUTGOING_INVITE -> SocialAction.INVITE_SENT
    SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE -> SocialAction.ACCEPT_INVITE
    SocialRelationship.BLOCKED -> SocialAction.UNBLOCK
    SocialRelationship.CONNECTED -> null
}

/** The second button: only a received invite has one, to decline it. */
fun getSecondarySocialAction(relationship: SocialRelationship): SocialAction? = when (relationship) {
    SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE -> SocialAction.DECLINE_INVITE
    else -> null
}

/** The menu: a friend can be removed; anyone not blocked can be blocked; anyone can be reported. */
fun getDropdownActions(relationship: SocialRelationship): List<SocialAction> = when (relationship) {
    SocialRelationship.CONNECTED -> listOf(SocialAction.REMOVE_FRIEND, SocialAction.BLOCK, SocialAction.REPORT)
    SocialRelationship.BLOCKED -> listOf(SocialAction.REPORT)
    else -> listOf(SocialAction.BLOCK, SocialAction.REPORT)
}
