package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class TelemetryExtendedApi {
    companion object set {
        /**
         * Created once; set.putMetric() returns the same x_2 instance.
         */
        private val type = x_2("PinotSectionListPage")

        fun putMetric() = type
    }
}
