package com.netflix.games.messaging.core

/**
 * What the device allows for the SDK's notifications, read at call time.
 */
interface NotificationManagerApi {
    fun areNotificationsEnabled(): Boolean

    fun isVibrateMode(): Boolean

    fun isSoundEnabled(): Boolean

    fun canShowBadge(): Boolean
}
