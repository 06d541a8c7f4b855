package com.netflix.games.internal

/** The wall clock under the name some callers use: hands on to [Clock]. */
class TimeProvider private constructor() {
    companion object Default {
        fun currentTimeMillis(): Long = Clock.currentTimeMillis()

        /** The same wall-clock time under the name UserAgentImpl calls. */
        fun now(): Long = currentTimeMillis()
    }
}
