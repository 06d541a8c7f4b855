/*
 * Declares the GraphQL union NGPLeaderboard_EntryOutcome over two member types, built once and
 * shared through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class LeaderboardEntryResult {
    companion object CompositeMetrics {
        /**
         * Building this also initializes PlayerEntry's and EntryNotFound's companions.
         */
        private val type = UnionType("NGPLeaderboard_EntryOutcome",
            PlayerEntry.diff.getMetric(),
            EntryNotFound.CompositeMetrics.CompositeMetrics())

        /**
         * Every call returns the same instance.
         */
        fun set() = type
    }
}
