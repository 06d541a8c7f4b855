/*
 * Exposes the GraphQL object type NGPProfile as a companion value; Java reads it as putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPProfile {
    public companion object putMetric {
        @get:JvmName("putMetric")
        public val putMetric: ObjectType = ObjectType("NGPProfile")
    }
}
