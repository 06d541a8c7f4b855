package com.netflix.games.internal

import android.os.SystemClock

/**
 * The SDK's wall clock (System.currentTimeMillis(), as SystemClockSource reads it). Callers reach the one
 * instance as Clock, Clock.shared or, from Java, Clock.SYSTEM.
 */
open class Clock {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** The same wall-clock time, under the name the session trackers call. */
    fun now(): Long = currentTimeMillis()

    /** The same wall-clock time, under the name the shared-store writes call. */
    fun nowMs(): Long = currentTimeMillis()

    /** The same wall-clock time, under the name the notification events' timestamps call. */
    fun currentTimestamp(): Long = currentTimeMillis()

    /** Time since boot (SystemClock.elapsedRealtime()): what the DRM start's timings measure. */
    fun elapsedMillis(): Long = Monotonic.nowMillis()

    /** The clock since boot, which no change of the wall clock moves. */
    object Monotonic {
        fun nowMillis(): Long = SystemClock.elapsedRealtime()

        fun elapsedMillis(): Long = nowMillis()
    }

    /** The wall clock under the name of the shared-store writes' older calls. */
    object Compat {
        fun nowMs(): Long = Clock.nowMs()
    }

    companion object : Clock() {
        @JvmField
        val shared: Clock = this

        @JvmField
        val SYSTEM: Clock = this

        @JvmField
        val system: Clock = this
    }
}
