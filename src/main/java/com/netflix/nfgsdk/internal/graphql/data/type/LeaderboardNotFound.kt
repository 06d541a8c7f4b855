package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class LeaderboardNotFound {
    companion object putMetric {
        /**
         * putMetric() returns this single instance, created only once.
         */
        private val type = c0_2("NGPLeaderboard_NotFoundError")

        fun putMetric() = type
    }
}
