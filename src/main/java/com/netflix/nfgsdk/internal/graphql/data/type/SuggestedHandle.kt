/*
 * Holds the schema object NGPPlayer_SuggestedHandle, which Java reads through a getter also named
 * getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SuggestedHandle {
    public companion object CompositeMetrics {
        @get:JvmName("getMetric")
        public val getMetric: ObjectType = ObjectType("NGPPlayer_SuggestedHandle")
    }
}
