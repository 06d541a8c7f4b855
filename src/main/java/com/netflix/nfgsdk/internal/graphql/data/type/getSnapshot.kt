package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class getSnapshot {
    companion object getMetric {
        /**
         * Single-entry list; the same ServePlayerAutoGenHandle entry also appears in
         * PinotTextButtonWithChevronSectionTreatment.
         */
        @get:JvmName("getMetric")
        val getMetric = c0_2(
            name = "ab67034_PinotVerticalClipFanSectionTreatment",
            modifiedTypes = listOf(
                ServePlayerAutoGenHandle.metric
            )
        )
    }
}
