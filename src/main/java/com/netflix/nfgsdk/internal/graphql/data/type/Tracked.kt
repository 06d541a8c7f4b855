package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class Tracked {
    companion object set {
        /**
         * The companion is named set, but the accessor is getMetric().
         */
        private val type = c0_2("NGPLeaderboard_NonRecurringError")

        fun getMetric() = type
    }
}
