package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class PinotPrePostPlayBaseSection {
    companion object CompositeMetrics {
        /**
         * Built with x_2 rather than c0_2, taking just a name.
         */
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics = x_2(name = "PinotPrePostPlayBaseSection")
    }
}
