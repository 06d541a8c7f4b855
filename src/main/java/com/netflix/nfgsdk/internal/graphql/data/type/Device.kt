/*
 * Holds one Apollo schema descriptor for the GraphQL object type "NGPLocalizedString", which
 * implements two interfaces taken from other descriptors' companions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** @suppress */
class Device {
    /** @suppress */
    companion object getMetric {
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics: ObjectType = ObjectType(
            name = "NGPLocalizedString",
            interfaces = listOf(
                LocalizedStringType.getMetric(),
                GuestModeSetupEnd.metric,
            ),
        )
    }
}
