package com.netflix.games.messaging.api

import com.netflix.games.Outcome
import com.netflix.games.messaging.client.NotificationsService
import com.netflix.games.messaging.notifications.NotificationEvent

/**
 * The notifications service as NotificationsServiceImpl writes it: register and revoke a push
 * token, and report a notification event. It is the [NotificationsService] that the notifications
 * client calls; each of that interface's calls hands on to the call of the same meaning here, its
 * error told in the client's terms.
 */
interface NotificationsApi : NotificationsService {
    suspend fun register(token: String): Outcome<Unit, Error>

    suspend fun revoke(token: String): Outcome<Unit, Error>

    fun notifyEvent(notificationEvent: NotificationEvent, jsonData: String): Outcome<Unit, EventError>

    override suspend fun registerToken(token: String): Outcome<Unit, NotificationsService.ServiceError> =
        register(token).toServiceOutcome()

    override suspend fun unregisterToken(token: String): Outcome<Unit, NotificationsService.ServiceError> =
        revoke(token).toServiceOutcome()

    override suspend fun handleEvent(
        notificationEvent: NotificationEvent,
        jsonData: String
    ): Outcome<Unit, NotificationsService.Fault> =
        when (val outcome = notifyEvent(notificationEvent, jsonData)) {
            is Outcome.Success -> outcome
            is Outcome.Failure -> when (val error = outcome.error) {
                is EventError.Exception -> Outcome.Failure(NotificationsService.Fault.Thrown(error.throwable))
            }
        }

    /** Why a register or revoke failed: an exception, no answer in time, or the server's status. */
    sealed interface Error {
        data class Exception(val throwable: Throwable) : Error

        object Unknown : Error

        data class Failure(val code: Int, val message: String?) : Error
    }

    /** Why a notification event could not be reported. */
    sealed interface EventError {
        data class Exception(val throwable: Throwable) : EventError
    }
}

private fun Outcome<Unit, NotificationsApi.Error>.toServiceOutcome(): Outcome<Unit, NotificationsService.ServiceError> =
    when (this) {
        is Outcome.Success -> this
        is Outcome.Failure -> Outcome.Failure(
            when (val e = error) {
                is NotificationsApi.Error.Exception -> NotificationsService.ServiceError.Thrown(e.throwable)
                NotificationsApi.Error.Unknown -> NotificationsService.ServiceError.Unknown
                is NotificationsApi.Error.Failure -> NotificationsService.ServiceError.Http(e.code, e.message)
            }
        )
    }
