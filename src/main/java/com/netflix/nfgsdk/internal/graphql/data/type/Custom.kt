package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class Custom {
    public companion object {
        /**
         * This implements list has one entry, taken from PinotPrePostPlayBaseSection.CompositeMetrics.
         */
        public val type: c0_2 = c0_2("PinotPrePlayRecapSection",
                implements = listOf(PinotPrePostPlayBaseSection.CompositeMetrics.CompositeMetrics))
    }
}
