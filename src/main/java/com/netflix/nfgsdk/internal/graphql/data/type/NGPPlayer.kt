package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPPlayer {
    companion object diff {
        /**
         * Third argument holds one entry, read from GuestModeSetupEnd when built.
         */
        private val type = c0_2("NGPPlayer",
            emptyList(),
            listOf(GuestModeSetupEnd.metric))

        fun putMetric() = type
    }
}
