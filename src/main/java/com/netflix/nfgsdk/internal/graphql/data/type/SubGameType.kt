package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SubGameType {
    companion object diff {
        /**
         * Name-only form; no possibleTypes argument is passed here.
         */
        @get:JvmName("CompositeMetrics")
        val type: c0_2 = c0_2("SubGame")
    }
}
