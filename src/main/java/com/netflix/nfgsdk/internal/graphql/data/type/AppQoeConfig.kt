/*
 * Exposes one GraphQL object type, NGPAppQoeTrackingConfig, built once in the companion object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AppQoeConfig {
    companion object set {
        @get:JvmName("putMetric")
        val type: ObjectType = ObjectType("NGPAppQoeTrackingConfig")
    }
}
