/*
 * Holds the GraphQL object type FeatureConfigurationUnavailable, which has no interfaces; Java
 * callers read it through diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class FeatureConfigurationUnavailable {
    companion object CompositeMetrics {
        @get:JvmName("diff")
        val type: ObjectType = ObjectType("FeatureConfigurationUnavailable")
    }
}
