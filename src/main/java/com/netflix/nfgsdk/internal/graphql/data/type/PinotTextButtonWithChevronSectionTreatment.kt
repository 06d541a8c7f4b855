package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotTextButtonWithChevronSectionTreatment {
    companion object getMetric {
        /**
         * Same single ServePlayerAutoGenHandle entry as getSnapshot; only the name differs.
         */
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics = c0_2(
            name = "PinotTextButtonWithChevronSectionTreatment",
            modifiedTypes = listOf(
                ServePlayerAutoGenHandle.metric
            )
        )
    }
}
