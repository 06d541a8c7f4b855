package com.netflix.games.messaging.core

/**
 * The client that reports notification events and tokens to the backend.
 */
interface NotificationsClient {
    /** Why a notification call failed: an exception, no answer in time, or the server's status. */
    sealed class NotificationResult {
        data class Failure(val throwable: Throwable) : NotificationResult()

        object Timeout : NotificationResult()

        data class Status(val code: Int, val message: String?) : NotificationResult()
    }
}
