package com.netflix.games.social.db

/**
 * The current player's relationship with another player, as the social store keeps it (the
 * `relationship` column of social_player_table). NONE is the scrubbed default.
 */
enum class SocialRelationship {
    NONE,
    OUTGOING_INVITE,
    INCOMING_INVITE,
    CONNECTED,
    SUGGESTED,
    MUTUAL_INVITE,
    BLOCKED,
}

/** An incoming invite, alone or crossed with the player's own (MUTUAL_INVITE). */
fun SocialRelationship.isIncomingInvite(): Boolean =
    this == SocialRelationship.INCOMING_INVITE || this == SocialRelationship.MUTUAL_INVITE

/**
 * The relationship once [newRelationship] is heard of: an invite crossing one in the other
 * direction makes (or keeps) a mutual invite; otherwise the new relationship holds.
 */
fun SocialRelationship.onRelationshipEvent(newRelationship: SocialRelationship): SocialRelationship = when {
    this == SocialRelationship.OUTGOING_INVITE && newRelationship == SocialRelationship.INCOMING_INVITE ||
        this == SocialRelationship.INCOMING_INVITE && newRelationship == SocialRelationship.OUTGOING_INVITE ||
        this == SocialRelationship.MUTUAL_INVITE &&
        (newRelationship == SocialRelationship.INCOMING_INVITE || newRelationship == SocialRelationship.OUTGOING_INVITE) ->
        SocialRelationship.MUTUAL_INVITE
    else -> newRelationship
}

@JvmName("observedRelationship")
fun onRelationshipEvent(relationship: SocialRelationship, newRelationship: SocialRelationship): SocialRelationship =
    relationship.onRelationshipEvent(newRelationship)

/** Rejecting the invites received leaves only the player's own invite, if any. */
fun SocialRelationship.onRejectInvite(): SocialRelationship = when (this) {
    SocialRelationship.INCOMING_INVITE -> SocialRelationship.NONE
    SocialRelationship.MUTUAL_INVITE -> SocialRelationship.OUTGOING_INVITE
    else -> this
}
