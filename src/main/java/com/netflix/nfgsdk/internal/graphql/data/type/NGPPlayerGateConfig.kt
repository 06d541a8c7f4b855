/*
 * Exposes the GraphQL object type NGPPlayerGateConfig as a companion value that Java reads as
 * getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPPlayerGateConfig {
    public companion object putMetric {
        @get:JvmName("getMetric")
        public val getMetric: ObjectType = ObjectType("NGPPlayerGateConfig")
    }
}
