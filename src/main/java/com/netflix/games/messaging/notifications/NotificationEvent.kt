package com.netflix.games.messaging.notifications

/**
 * The native side passes the ordinal, so the order is fixed.
 */
enum class NotificationEvent {
    RECEIVED,
    PRESENTED,
    ACKNOWLEDGED,
    DISMISSED,
    IGNORED,
    SCHEDULED
}
