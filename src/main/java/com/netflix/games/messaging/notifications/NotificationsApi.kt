package com.netflix.games.messaging.notifications

/**
 * Push notification token and the notification events the game reports.
 */
interface NotificationsApi {
    fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String)

    fun registerNotificationToken(notificationToken: String)
}
