package com.netflix.games.social.data

/**
 * A social entry the repository saves and streams: an in-game social notification (the player and
 * the kind of invite it tells of).
 */
typealias SocialEntry = com.netflix.games.social.notifications.SocialNotificationData
