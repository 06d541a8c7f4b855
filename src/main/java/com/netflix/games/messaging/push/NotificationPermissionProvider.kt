package com.netflix.games.messaging.push

/**
 * Whether the app may post notifications (fcm/MessagingOnboardingAgent reads it at start and on
 * each return to the foreground).
 */
fun interface NotificationPermissionProvider {
    fun hasNotificationPermission(): Boolean
}
