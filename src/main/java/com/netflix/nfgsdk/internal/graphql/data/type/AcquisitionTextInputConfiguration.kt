package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AcquisitionTextInputConfiguration {
    companion object putMetric {
        /**
         * Reached as putMetric.type; the companion and accessor names differ.
         */
        private val type = c0_2("AcquisitionTextInputConfiguration")

        fun diff() = type
    }
}
