package com.netflix.games.internal

import java.util.UUID

/**
 * The SDK's current session id: made on first use, kept until reset() (TestParamsLoader resets it
 * when the API stack changes), after which the next current() makes a new one.
 */
object SessionState {
    @Volatile
    private var sessionId: String? = null

    @JvmStatic
    @Synchronized
    fun current(): String = sessionId ?: UUID.randomUUID().toString().also { sessionId = it }

    @JvmStatic
    @Synchronized
    fun reset() {
        sessionId = null
    }
}
