package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PinotPrePostPlayBaseSection {
    companion object CompositeMetrics {
        /**
         * Built with InterfaceType rather than ObjectType, taking just a name.
         */
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics = InterfaceType(name = "PinotPrePostPlayBaseSection")
    }
}
