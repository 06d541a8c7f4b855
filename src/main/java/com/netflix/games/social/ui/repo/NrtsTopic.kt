/*
 * Maps each NRTS topic constant to its topic name string, held in value; the seven entries cover
 * blocking, unblocking, friendship invites, friendship removal and presence events.
 */
package com.netflix.games.social.ui.repo

/** NRTS topics with their topic names. */
enum class NrtsTopic(val value: String) {
    NRTS_TOPIC_BLOCKED ("ngp-player-blocked") ,
    NRTS_TOPIC_UNBLOCKED("ngp-player-unblocked"),

    NRTS_TOPIC_INVITE_RECEIVED("ngp-player-friendship-invite-received"),

    NRTS_TOPIC_INVITE_ACCEPTED("ngp-player-friendship-invite-accepted"),

    NRTS_TOPIC_INVITE_WITHDRAWN("ngp-player-friendship-invite-withdrawn"),

    NRTS_TOPIC_FRIENDSHIP_REMOVED("ngp-player-friendship-removed"),

    NRTS_TOPIC_PRESENCE_EVENT("ngp-player-presence"),
}
