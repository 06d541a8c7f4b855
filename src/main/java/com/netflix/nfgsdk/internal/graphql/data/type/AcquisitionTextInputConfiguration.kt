package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AcquisitionTextInputConfiguration {
    companion object putMetric {
        /**
         * Reached as putMetric.type; the companion and accessor names differ.
         */
        private val type = ObjectType("AcquisitionTextInputConfiguration")

        fun diff() = type
    }
}
