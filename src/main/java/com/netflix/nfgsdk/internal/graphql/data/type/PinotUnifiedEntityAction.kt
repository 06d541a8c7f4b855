package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class PinotUnifiedEntityAction {
    companion object CompositeMetrics {
        /**
         * Java sees this getter as set() on the CompositeMetrics companion.
         */
        @get:JvmName("set")
        val type: x_2 = x_2("PinotUnifiedEntityAction")
    }
}
