/*
 * Holds the GraphQL object type NGPLeaderboard_EntryNotFoundError, which EntriesConnectionResult
 * passes as the second member of its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class EntryNotFound {
    companion object CompositeMetrics {
        /**
         * The accessor repeats the companion name: CompositeMetrics.CompositeMetrics().
         */
        private val type = ObjectType("NGPLeaderboard_EntryNotFoundError")

        fun CompositeMetrics() = type
    }
}
