package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class LeaderboardEntryResult {
    companion object CompositeMetrics {
        /**
         * Building this also initializes PlayerEntry's and EntryNotFound's companions.
         */
        private val type = i0_2("NGPLeaderboard_EntryOutcome",
            PlayerEntry.diff.getMetric(),
            EntryNotFound.CompositeMetrics.CompositeMetrics())

        fun set() = type
    }
}
