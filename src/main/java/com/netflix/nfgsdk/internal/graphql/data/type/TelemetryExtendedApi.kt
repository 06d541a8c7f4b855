package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class TelemetryExtendedApi {
    companion object set {
        /**
         * Created once; set.putMetric() returns the same InterfaceType instance.
         */
        private val type = InterfaceType("PinotSectionListPage")

        fun putMetric() = type
    }
}
