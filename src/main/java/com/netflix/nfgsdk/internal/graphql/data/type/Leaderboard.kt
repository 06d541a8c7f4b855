package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class Leaderboard {
    companion object set {
        /**
         * set() returns one shared instance, created a single time.
         */
        private val type = c0_2("NGPLeaderboard")

        fun set() = type
    }
}
