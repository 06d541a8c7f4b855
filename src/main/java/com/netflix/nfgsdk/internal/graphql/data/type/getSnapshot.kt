/*
 * Holds the object-type descriptor for schema type ab67034_PinotVerticalClipFanSectionTreatment,
 * whose name differs from the Kotlin class getSnapshot; Java reads it as
 * getSnapshot.getMetric.getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getSnapshot {
    companion object getMetric {
        /**
         * Single-entry list; the same ServePlayerAutoGenHandle entry also appears in
         * PinotTextButtonWithChevronSectionTreatment.
         */
        @get:JvmName("getMetric")
        val getMetric = ObjectType(
            name = "ab67034_PinotVerticalClipFanSectionTreatment",
            modifiedTypes = listOf(
                ServePlayerAutoGenHandle.metric
            )
        )
    }
}
