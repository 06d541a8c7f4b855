package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Custom {
    public companion object {
        /**
         * This implements list has one entry, taken from PinotPrePostPlayBaseSection.CompositeMetrics.
         */
        public val type: ObjectType = ObjectType("PinotPrePlayRecapSection",
                implements = listOf(PinotPrePostPlayBaseSection.CompositeMetrics.CompositeMetrics))
    }
}
