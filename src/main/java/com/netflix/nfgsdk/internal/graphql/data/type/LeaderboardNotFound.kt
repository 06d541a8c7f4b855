/*
 * Holds the GraphQL object type NGPLeaderboard_NotFoundError once and returns that same instance
 * from putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LeaderboardNotFound {
    companion object putMetric {
        private val type = ObjectType("NGPLeaderboard_NotFoundError")

        fun putMetric() = type
    }
}
