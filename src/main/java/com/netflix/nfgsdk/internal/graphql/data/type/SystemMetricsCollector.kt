package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetricsCollector {
    companion object putMetric {
        /**
         * Reached as putMetric.type; the companion and accessor names differ.
         */
        private val type = ObjectType("AcquisitionTextInputConfiguration")

        fun diff() = type
    }
}
