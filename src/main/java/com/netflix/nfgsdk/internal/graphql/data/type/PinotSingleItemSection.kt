/*
 * Describes the GraphQL object type PinotSingleItemSection and its two interfaces, built once when
 * the companion object is first accessed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotSingleItemSection {
    companion object getMetric {
        @get:JvmName("putMetric")
        val type: ObjectType =
            ObjectType(
                "PinotSingleItemSection",
                implements = listOf(GuestModeSetupEnd.metric, SavePlayerHandleEnd.metric),
            )
    }
}
