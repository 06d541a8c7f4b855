/*
 * Resumes the suspended registration call in NotificationsServiceImpl with the handler's result.
 * onSuccess yields Success, and onFailure maps the Status code value and message into
 * Error.Failure. The handler must call only one of these, and only once, because a continuation
 * can be resumed only once.
 */
package com.netflix.games.messaging.notifications

import com.netflix.games.Outcome
import com.netflix.games.messaging.api.NotificationsApi
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.push.PushRegisterHandler as RegisterPushTokenRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenRegistrationCallback(
    private val service: NotificationsServiceImpl,
    private val continuation: Continuation<Outcome<Unit, NotificationsApi.Error>>,
) : RegisterPushTokenRequest.Callback {
    override fun onSuccess() {
        service.log("onRegisterPushDeviceTokenSuccessful")
        continuation.resume(Outcome.Success(Unit))
    }

    override fun onFailure(status: Status) {
        service.log("onRegisterPushDeviceTokenFailure $status")
        continuation.resume(
            Outcome.Failure(
                NotificationsApi.Error.Failure(
                    status.statusCode().value(),
                    status.message(),
                ),
            ),
        )
    }
}
