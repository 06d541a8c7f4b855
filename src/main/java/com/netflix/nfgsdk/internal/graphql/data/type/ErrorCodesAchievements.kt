package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

/** @suppress */
class ErrorCodesAchievements {
    /** @suppress */
    companion object putMetric {
        /**
         * Property set is exposed to Java as putMetric(); ErrorCodesCommon lists it as an
         * interface.
         */
        @get:JvmName("putMetric")
        val set: x_2 = x_2(
            name = "PinotMessagingBaseSectionTreatment",
        )
    }
}
