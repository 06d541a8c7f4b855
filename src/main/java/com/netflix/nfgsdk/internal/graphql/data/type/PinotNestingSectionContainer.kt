package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class PinotNestingSectionContainer {
    companion object putMetric {
        /**
         * Created once with the companion, so every set() call returns this same instance.
         */
        private val nestingSectionContainerValue: x_2 = x_2(name = "PinotNestingSectionContainer")
        fun set(): x_2 = nestingSectionContainerValue
    }
}
