package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotSuggestionsSectionTreatment {
    companion object set {
        /**
         * Shares its single possibleTypes entry with PinotEclipseSmallSectionTreatment's value.
         */
        @get:JvmName("getMetric")
        val type: c0_2 = c0_2(
                name = "PinotSuggestionsSectionTreatment",
                possibleTypes = listOf(ServePlayerAutoGenHandle.metric)
        )

    }
}
