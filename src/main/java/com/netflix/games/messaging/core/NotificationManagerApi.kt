package com.netflix.games.messaging.core

/**
 * What the device allows for the SDK's notifications, read at call time.
 */
interface NotificationManagerApi : com.netflix.games.messaging.push.NotificationPermissionProvider {
    fun areNotificationsEnabled(): Boolean

    /** The permission the notifications client asks for: notifications are enabled for the app. */
    override fun hasNotificationPermission(): Boolean = areNotificationsEnabled()

    /** The same, as the notifications service asks for it. */
    fun hasPermission(): Boolean = areNotificationsEnabled()

    fun isVibrateMode(): Boolean

    fun isSoundEnabled(): Boolean

    fun canShowBadge(): Boolean
}
