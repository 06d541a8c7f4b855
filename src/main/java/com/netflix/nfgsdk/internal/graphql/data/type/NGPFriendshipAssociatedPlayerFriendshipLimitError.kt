package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPFriendshipAssociatedPlayerFriendshipLimitError {
    companion object putMetric {
        /**
         * Fixed string value; one instance per class load, shared by all readers.
         */
        @get:JvmName("CompositeMetrics")
        val type: c0_2 = c0_2("NGPFriendship_AssociatedPlayerFriendshipLimitError")
    }
}
