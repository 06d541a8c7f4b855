package com.netflix.games.internal

/** The wall clock under the name the SDK screens use: hands on to [Clock]. */
class GameClock private constructor() {
    companion object Default {
        fun currentTimeMillis(): Long = Clock.currentTimeMillis()
    }
}
