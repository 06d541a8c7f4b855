package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class PinotEntityCollectionSection {
    companion object diff {
        /**
         * PinotCarouselSection and PinotPopularSearchesListSection read this value while building their lists.
         */
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics = x_2(name = "PinotEntityCollectionSection")
    }
}
