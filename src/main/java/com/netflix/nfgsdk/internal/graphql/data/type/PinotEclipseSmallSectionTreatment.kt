package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEclipseSmallSectionTreatment {
    companion object getMetric {
        /**
         * Reads ServePlayerAutoGenHandle.metric here, so that class initializes before this value.
         */
        @get:JvmName("CompositeMetrics")
        val type: ObjectType = ObjectType(
                name = "PinotEclipseSmallSectionTreatment",
                possibleTypes = listOf(ServePlayerAutoGenHandle.metric)
        )

    }
}
