/*
 * Holds the GraphQL object type ContentAdvisory, which declares one interface, as a value created
 * once when the companion object first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ContentAdvisory {
    companion object set {
        @get:JvmName("getMetric")
        val type: ObjectType =
            ObjectType(
                "ContentAdvisory",
                implements = listOf(CpuFrequencyMetrics.diff()),
            )
    }
}
