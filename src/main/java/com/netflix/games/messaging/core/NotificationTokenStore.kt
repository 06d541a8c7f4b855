package com.netflix.games.messaging.core

/**
 * Keeps the push notification token the game registered.
 */
interface NotificationTokenStore {
    fun readNotificationToken(): String?

    fun writeNotificationToken(notificationToken: String)
}
