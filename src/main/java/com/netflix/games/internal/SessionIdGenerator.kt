package com.netflix.games.internal

import java.util.concurrent.atomic.AtomicLong

/**
 * The ids of the SDK's app sessions (GameAppContext takes one per process): the wall-clock time of
 * the first, and one more than the last for each next, so no two ids of a process are equal.
 */
object SessionIdGenerator {
    private val last = AtomicLong(Clock.currentTimeMillis() - 1)

    fun nextId(): Long = last.incrementAndGet()
}
