/*
 * Exposes the GraphQL object type NGPFeature_Entitlements as the companion value metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFeatureEntitlements {
    companion object {
        val metric = ObjectType(
          name = "NGPFeature_Entitlements"
        )
    }
}
