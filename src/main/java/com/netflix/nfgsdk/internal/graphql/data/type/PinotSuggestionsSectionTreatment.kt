/*
 * Builds the PinotSuggestionsSectionTreatment object type once, when its companion first loads;
 * since ServePlayerAutoGenHandle.metric is listed, that holder initializes first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotSuggestionsSectionTreatment {
    companion object set {
        /**
         * Shares its single possibleTypes entry with PinotEclipseSmallSectionTreatment's value.
         */
        @get:JvmName("getMetric")
        val type: ObjectType = ObjectType(
                name = "PinotSuggestionsSectionTreatment",
                possibleTypes = listOf(ServePlayerAutoGenHandle.metric)
        )

    }
}
