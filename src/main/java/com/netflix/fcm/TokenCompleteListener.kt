/*
 * Receives the completion of Firebase's token task and resumes the coroutine suspended in
 * fetchToken, either with the token or with a failure that carries the task's exception. Every
 * completion resumes the continuation exactly once.
 */
package com.netflix.fcm

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.netflix.fcm.FirebaseServiceImpl.Companion.LOG_TAG
import com.netflix.games.internal.GamesResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class TokenCompleteListener(
    private val continuation: CancellableContinuation<GamesResult<String>>
) : OnCompleteListener<String>
{
    override fun onComplete(task: Task<String>) {
        // A failed task may carry no exception, so logging falls back to a warning and the failure
        // result gets a null cause.
        if (!task.isSuccessful) {
            task.exception?.let {
                Log.exception(
                    LOG_TAG,
                    it,
                    "Fetching FCM registration token failed"
                )
            } ?: Log.warn(
                LOG_TAG,
                "Fetching FCM registration token failed"
            )
            continuation.resume(
                GamesResult.failure(
                    StatusCode.NOTIFICATION_FIREBASE_GET_TOKEN_ERROR,
                    null,
                    task.exception
                )
            )
            // Returning here keeps the continuation from being resumed a second time below.
            return
        }

        // Reached only on success, where the result is cast to a non-null String.
        val token = task.result as String
        Log.info(LOG_TAG, "FCM registration token received")
        continuation.resume(GamesResult.success(token))
    }
}
