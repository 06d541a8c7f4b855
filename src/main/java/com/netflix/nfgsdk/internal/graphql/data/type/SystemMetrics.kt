package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SystemMetrics {
    companion object getMetric {
        /**
         * getMetric() returns the same instance on every call.
         */
        private val type = c0_2("AcquisitionSignupError")

        fun getMetric() = type
    }
}
