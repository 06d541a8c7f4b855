/*
 * Describes the GraphQL object type IrmaCreatorHomeSectionTreatment and its two interfaces, built
 * once when the companion object is first accessed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaCreatorHomeSectionTreatment {
    companion object getMetric {
        @get:JvmName("getMetric")
        val type: ObjectType =
            ObjectType(
                "IrmaCreatorHomeSectionTreatment",
                implements = listOf(addContext.putMetric.putMetric(), GuestModeSetupEnd.metric),
            )
    }
}
