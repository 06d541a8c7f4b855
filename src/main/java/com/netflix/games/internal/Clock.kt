package com.netflix.games.internal

/**
 * The SDK's wall clock (System.currentTimeMillis(), as SystemClockSource reads it). Callers reach the one
 * instance as Clock, Clock.shared or, from Java, Clock.SYSTEM.
 */
open class Clock {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** The same wall-clock time, under the name the session trackers call. */
    fun now(): Long = currentTimeMillis()

    companion object : Clock() {
        @JvmField
        val shared: Clock = this

        @JvmField
        val SYSTEM: Clock = this

        @JvmField
        val system: Clock = this
    }
}
