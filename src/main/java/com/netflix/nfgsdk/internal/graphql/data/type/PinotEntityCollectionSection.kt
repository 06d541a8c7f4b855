package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PinotEntityCollectionSection {
    companion object diff {
        /**
         * PinotCarouselSection and PinotPopularSearchesListSection read this value while building their lists.
         */
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics = InterfaceType(name = "PinotEntityCollectionSection")
    }
}
