package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PlayerAgeGate {
    companion object CompositeMetrics {
        /**
         * Reached as CompositeMetrics.diff(); built once and shared.
         */
        private val type = c0_2("NGPPlayerAgeGate")

        fun diff() = type
    }
}
