/*
 * Declares the Apollo descriptor for the GraphQL object type
 * "PinotMessagingContentBlockSectionTreatment", which implements two interfaces, one of them the
 * interface type defined in ErrorCodesAchievements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** @suppress */
class ErrorCodesCommon {
    /** @suppress */
    companion object getMetric {
        @get:JvmName("set")
        val set: ObjectType = ObjectType(
            name = "PinotMessagingContentBlockSectionTreatment",
            interfaces = listOf(
                ServePlayerAutoGenHandle.metric,
                ErrorCodesAchievements.putMetric.set,
            ),
        )
    }
}
