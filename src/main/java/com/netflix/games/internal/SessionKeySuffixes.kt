package com.netflix.games.internal

import java.util.UUID

/** The suffixes that make each NetflixActivity session key unique (NetflixActivitySessionKeyGenerator). */
object SessionKeySuffixes {
    val source = Source()

    class Source {
        /** A new random suffix on every call, so keys generated from any thread never repeat. */
        fun next(): String = UUID.randomUUID().toString()
    }
}
