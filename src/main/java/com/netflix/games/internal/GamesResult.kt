/*
 * Wraps an operation's outcome as a NetflixStatus paired with an optional value, built through the
 * companion factories. success marks the status StatusCode.OK and keeps the value. Each failure
 * overload builds the status from the given code and attaches the message.
 */
package com.netflix.games.internal

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus as StatusType

data class GamesResult<T>(
    val status: StatusType,
    val value: T?,
) {
    override fun toString(): String = "diff(set=$status, putMetric=$value)"

    companion object {
        fun <T> success(value: T) = GamesResult(StatusType(StatusCode.OK), value)

        // Failed results always carry a null value; the details live in the status
        fun <T> failure(
            statusCode: StatusCode,
            message: String? = null,
        ): GamesResult<T> {
            val status = StatusType(statusCode)
            status.setMessage(message)
            return GamesResult(status, null)
        }

        /**
         * Differs from the two-argument overload only by also recording throwable as the status
         * cause. Because message has no default here, a call picks this overload only by passing
         * all three arguments.
         */
        fun <T> failure(
            statusCode: StatusCode,
            message: String?,
            throwable: Throwable?,
        ): GamesResult<T> {
            val status =
                StatusType(statusCode).apply {
                    setMessage(message)
                    setCause(throwable)
                }
            return GamesResult(status, null)
        }
    }
}
