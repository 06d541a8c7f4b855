/*
 * Describes the GraphQL object type IrmaSuggestionEntityTreatment, which declares the same two
 * interfaces as IrmaCreatorHomeSectionTreatment.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaSuggestionEntityTreatment {
    companion object putMetric {
        @get:JvmName("getMetric")
        val type: ObjectType =
            ObjectType(
                "IrmaSuggestionEntityTreatment",
                implements = listOf(addContext.putMetric.putMetric(), GuestModeSetupEnd.metric),
            )
    }
}
