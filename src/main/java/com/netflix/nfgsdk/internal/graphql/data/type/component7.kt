package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class component7 {
    companion object putMetric {
        /**
         * Created once with the companion, so getMetric() always returns this same instance.
         */
        private val pageTrackingInfoValue: x_2 = x_2(name = "PinotPageTrackingInfo")
        fun getMetric(): x_2 = pageTrackingInfoValue
    }
}
