/*
 * Plays the same bridging role as TokenRegistrationCallback, but for revocation. A success resumes
 * the suspended revokeToken call with Success, and a failure resumes it with Error.Failure
 * carrying the Status code value and message. If the call has already timed out, its cancellable
 * continuation was cancelled, and a later resume has no effect.
 */
package com.netflix.games.messaging.notifications

import com.netflix.games.Outcome
import com.netflix.games.messaging.api.NotificationsApi
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.push.PushRevokeHandler as RevokePushTokenRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenRevocationCallback(
    private val service: NotificationsServiceImpl,
    private val continuation: Continuation<Outcome<Unit, NotificationsApi.Error>>,
) : RevokePushTokenRequest.Callback {
    override fun onFailure(status: Status) {
        service.log("onRevokePushConsentFailure $status")
        continuation.resume(
            Outcome.Failure(
                NotificationsApi.Error.Failure(
                    status.statusCode().value(),
                    status.message(),
                ),
            ),
        )
    }

    override fun onSuccess() {
        service.log("onRevokePushConsentSuccessful")
        continuation.resume(Outcome.Success(Unit))
    }
}
