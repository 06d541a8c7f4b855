package com.netflix.mediaclient.util.network

/** When to try again after a failure (the push channel's reconnects). */
interface RetryPolicy {
    /** Whether another attempt may be made. */
    fun canRetry(): Boolean

    /** The delay before the next attempt; counts the attempt. */
    fun nextDelayMs(): Long

    /** Starts again from the first delay. */
    fun reset()
}
