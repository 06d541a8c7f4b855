package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotPageRefreshAction {
    companion object set {
        /**
         * Reads two possibleTypes entries from other companions, which forces those to initialize
         * first.
         */
        private val pageRefreshActionValue: c0_2 = c0_2(name = "PinotPageRefreshAction",
                possibleTypes = listOf(PreferredLanguageSet.type,
                onProfileUpdated.type))
        fun CompositeMetrics(): c0_2 = pageRefreshActionValue
    }
}
