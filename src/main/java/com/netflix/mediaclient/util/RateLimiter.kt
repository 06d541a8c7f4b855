package com.netflix.mediaclient.util

import com.netflix.games.internal.Clock
import java.util.ArrayDeque

/**
 * Counts attempts in a sliding window of [windowMillis]: an attempt is refused while
 * [maxAttempts] have been made within the window.
 */
class RateLimiter(private val windowMillis: Long, private val maxAttempts: Int = 5) {
    private val attempts = ArrayDeque<Long>()

    /** Records an attempt now; true (and not recorded) when the window is already full. */
    @Synchronized
    fun isRateLimited(): Boolean {
        val now = Clock.now()
        while (attempts.isNotEmpty() && now - attempts.peekFirst() >= windowMillis) attempts.pollFirst()
        if (attempts.size >= maxAttempts) return true
        attempts.addLast(now)
        return false
    }
}
