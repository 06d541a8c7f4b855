package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class EntryNotFound {
    companion object CompositeMetrics {
        /**
         * The accessor repeats the companion name: CompositeMetrics.CompositeMetrics().
         */
        private val type = c0_2("NGPLeaderboard_EntryNotFoundError")

        fun CompositeMetrics() = type
    }
}
