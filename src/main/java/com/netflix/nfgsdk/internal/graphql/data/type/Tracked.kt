/*
 * getMetric() returns one shared ObjectType named NGPLeaderboard_NonRecurringError, created once
 * with companion set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Tracked {
    companion object set {
        private val type = ObjectType("NGPLeaderboard_NonRecurringError")

        fun getMetric() = type
    }
}
