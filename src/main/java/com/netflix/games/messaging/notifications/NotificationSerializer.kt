/*
 * Turns a push registration's outcome into the error details its session logs, and reads the
 * notification types the device allows. A failed outcome's error is first restated in the
 * notifications client's result terms, and then errorDetails builds the details from it.
 */
package com.netflix.games.messaging.notifications

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.PushNotificationType
import com.netflix.games.Outcome
import com.netflix.games.messaging.api.NotificationsApi
import com.netflix.games.messaging.core.NotificationManagerApi
import com.netflix.games.messaging.core.NotificationsClient.NotificationResult

/**
 * What a push registration session logs: the notification types the device allows
 * ([pushNotificationType]) and the outcome's error details ([errorDetails]; null on success).
 */
internal object NotificationSerializer {
    fun serialize(manager: NotificationManagerApi): Array<PushNotificationType> = manager.pushNotificationType()

    /**
     * Success passes through unchanged. A failure keeps its meaning but is restated as a
     * NotificationResult, so errorDetails reads only one error form.
     */
    fun serialize(result: Outcome<Unit, NotificationsApi.Error>): ErrorDetails? = errorDetails(
        when (result) {
            is Outcome.Success -> result
            is Outcome.Failure -> Outcome.Failure(
                when (val error = result.error) {
                    is NotificationsApi.Error.Exception -> NotificationResult.Failure(error.throwable)
                    // Unknown is the case where no answer came in time, so it becomes Timeout.
                    NotificationsApi.Error.Unknown -> NotificationResult.Timeout
                    is NotificationsApi.Error.Failure -> NotificationResult.Status(error.code, error.message)
                }
            )
        }
    )
}
