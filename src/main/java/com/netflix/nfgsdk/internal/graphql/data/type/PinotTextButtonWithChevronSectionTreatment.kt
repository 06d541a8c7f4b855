/*
 * Holds the PinotTextButtonWithChevronSectionTreatment object type, built once at companion load
 * from ServePlayerAutoGenHandle.metric and exposed to Java as CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotTextButtonWithChevronSectionTreatment {
    companion object getMetric {
        /**
         * Same single ServePlayerAutoGenHandle entry as getSnapshot; only the name differs.
         */
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics = ObjectType(
            name = "PinotTextButtonWithChevronSectionTreatment",
            modifiedTypes = listOf(
                ServePlayerAutoGenHandle.metric
            )
        )
    }
}
