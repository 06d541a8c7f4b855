/*
 * Defines the GraphQL object type UPIHandle by name alone, with no possible types passed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class UPIHandle {
    companion object putMetric {
        @get:JvmName("CompositeMetrics")
        val type: ObjectType = ObjectType(name = "UPIHandle")
    }
}
