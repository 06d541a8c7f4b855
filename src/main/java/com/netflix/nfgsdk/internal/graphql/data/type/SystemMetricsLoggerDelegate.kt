package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SystemMetricsLoggerDelegate {
    companion object set {
        /**
         * Reached as set.diff(); the instance is created once and shared.
         */
        private val type = c0_2("AcquisitionRecaptchaConfiguration")

        fun diff() = type
    }
}
