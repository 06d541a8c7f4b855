package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/** @suppress */
class DiscoveryClImpl {
    /** @suppress */
    companion object getMetric {
        /**
         * Java sees this getter as diff(); only a name is given.
         */
        @get:JvmName("diff")
        val diff: c0_2 = c0_2(
            name = "PinotHawkinsButton",
        )
    }
}
