package com.netflix.games.social.ui.models

/**
 * A player's presence as the social screens show it: available (online), away (offline), or not
 * known.
 */
enum class Presence {
    Available,
    Away,
    NA,
}
