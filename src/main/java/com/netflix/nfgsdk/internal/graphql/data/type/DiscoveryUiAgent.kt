/*
 * Declares the Apollo descriptor for the GraphQL object type "PinotListSection", which implements
 * three interfaces taken from other companions. Reading those values loads their classes when this
 * companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** @suppress */
class DiscoveryUiAgent {
    /** @suppress */
    companion object getMetric {
        @get:JvmName("putMetric")
        val putMetric: ObjectType = ObjectType(
            name = "PinotListSection",
            interfaces = listOf(
                GuestModeSetupEnd.metric,
                SavePlayerHandleEnd.metric,
                PinotEntityCollectionSection.diff.CompositeMetrics,
            ),
        )
    }
}
