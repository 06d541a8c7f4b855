package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotEclipseSmallSectionTreatment {
    companion object getMetric {
        /**
         * Reads ServePlayerAutoGenHandle.metric here, so that class initializes before this value.
         */
        @get:JvmName("CompositeMetrics")
        val type: c0_2 = c0_2(
                name = "PinotEclipseSmallSectionTreatment",
                possibleTypes = listOf(ServePlayerAutoGenHandle.metric)
        )

    }
}
