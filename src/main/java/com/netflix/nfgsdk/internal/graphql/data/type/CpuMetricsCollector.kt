/*
 * Holds the schema descriptor for the GraphQL interface BaseGame in its companion object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class CpuMetricsCollector {
    public companion object {
        public val type: InterfaceType = InterfaceType("BaseGame")
    }
}
