/*
 * Holds the GraphQL object type NGPFeature_Entitlement, which has no interfaces; Java callers read
 * it through CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFeature_Entitlement {
    companion object diff {
        @get:JvmName("CompositeMetrics")
        val type: ObjectType = ObjectType("NGPFeature_Entitlement")
    }
}
