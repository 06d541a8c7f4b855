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
