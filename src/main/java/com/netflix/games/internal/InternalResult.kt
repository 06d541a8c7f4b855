package com.netflix.games.internal

import com.netflix.mediaclient.StatusCode

/**
 * The outcome of an SDK-internal request: the value it produced, or the error that stopped it. A
 * success carries the OK error, whose isError() is false.
 */
class InternalResult<T> private constructor(
    private val value: T?,
    private val error: Error,
) {
    fun value(): T? = value

    fun error(): Error = error

    override fun toString(): String = "InternalResult(value=$value, error=$error)"

    /** The status of a failed request and what went wrong. */
    class Error(private val status: StatusCode, private val message: String?) {
        fun isError(): Boolean = status.isError

        fun status(): StatusCode = status

        /** The numeric code of the status, as the logging model reports it. */
        fun code(): String = status.value.toString()

        fun message(): String? = message

        override fun toString(): String = "Error(status=$status, message=$message)"
    }

    companion object {
        fun <T> success(value: T): InternalResult<T> = InternalResult(value, Error(StatusCode.OK, null))

        fun <T> failure(status: StatusCode, message: String?): InternalResult<T> = InternalResult(null, Error(status, message))
    }
}
