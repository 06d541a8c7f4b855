package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotCategoricalSectionTreatment {
    companion object set {
        /**
         * Java code calls this getter putMetric; the Kotlin property name stays type.
         */
        @get:JvmName("putMetric")
        val type: c0_2 =
            c0_2(
                "PinotCategoricalSectionTreatment",
                implements = listOf(ServePlayerAutoGenHandle.metric),
            )
    }
}
