/*
 * Holds the schema object NGPPlayer_SuggestHandleThottledError, which Java reads through a getter
 * also named getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Throttled {
    public companion object CompositeMetrics {
        @get:JvmName("getMetric")
        public val getMetric: ObjectType = ObjectType("NGPPlayer_SuggestHandleThottledError")
    }
}
