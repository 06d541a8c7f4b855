/*
 * Turns notification state into values for logging. errorDetails maps a failed Outcome's
 * NotificationResult to an ErrorDetails record, and returns null on success. pushNotificationType
 * lists which push features the current device settings allow. Neither function keeps state.
 */
package com.netflix.games.messaging.notifications

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.PushNotificationType
import com.netflix.games.Outcome
import com.netflix.games.messaging.core.NotificationManagerApi
import com.netflix.games.messaging.core.NotificationsClient.NotificationResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode

// Maps a failed outcome to error details for logging; returns null on success.
fun errorDetails(result: Outcome<Unit, NotificationResult>): ErrorDetails? = when (result) {
    is Outcome.Failure -> {
        // Each branch below assigns throwable and statusCode exactly once, which lets them be vals
        // without initial values.
        val throwable: Throwable?
        val statusCode: StatusCode
        var errorMessage: String? = null
        when (result.error as NotificationResult) {
            is NotificationResult.Failure -> {
                throwable = (result.error as NotificationResult.Failure).throwable
                // Both Failure and Timeout report INIT_SERVICE_TIMEOUT; only Failure carries a
                // throwable.
                statusCode = StatusCode.INIT_SERVICE_TIMEOUT
            }
            is NotificationResult.Timeout -> {
                throwable = null
                statusCode = StatusCode.INIT_SERVICE_TIMEOUT
            }
            is NotificationResult.Status -> {
                errorMessage = (result.error as NotificationResult.Status).message
                // If fromValue gives null for the code, NETWORK_ERROR is used instead.
                statusCode = StatusCode.fromValue((result.error as NotificationResult.Status).code)
                        ?: StatusCode.NETWORK_ERROR
                throwable = null
            }
            else -> {
                throwable = null
                statusCode = StatusCode.NETWORK_ERROR
            }
        }
        // The message is the Status message when one was set, else the status code's name. The
        // second field is the code's numeric value as text, and the stack trace comes from the
        // throwable, which only Failure supplies.
        ErrorDetails(
                errorMessage ?: statusCode.name,
                statusCode.value.toString(),
                false,
                Log.stackTraceToString(throwable),
                null
        )
    }
    is Outcome.Success -> {
        // no error
        null
    }
}

/**
 * Builds the list in the order badge, sound, alert. For example, badge allowed and notifications
 * on with a silent ringer gives [badge, alert]. Sound is checked on its own, apart from whether
 * notifications are enabled, and an empty array means none apply.
 */
fun NotificationManagerApi.pushNotificationType() : Array<PushNotificationType> {
    val types = mutableListOf<PushNotificationType>()

    if (canShowBadge()) {
        types.add(PushNotificationType.badge)
    }

    if (isSoundEnabled()) {
        types.add(PushNotificationType.sound)
    }

    if (areNotificationsEnabled()) {
        types.add(PushNotificationType.alert)
    }

    return types.toTypedArray()
}
