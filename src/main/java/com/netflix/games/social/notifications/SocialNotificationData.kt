/*
 * Pairs a social player with a notification type, which is InviteType imported under an alias.
 */
package com.netflix.games.social.notifications

import com.netflix.games.social.notifications.InviteType as NotificationType
import com.netflix.games.social.ui.models.SocialPlayer

data class SocialNotificationData(
    val socialPlayer: SocialPlayer,
    val notificationType: NotificationType
)
