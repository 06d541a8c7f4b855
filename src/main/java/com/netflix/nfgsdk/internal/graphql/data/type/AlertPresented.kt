/*
 * Declares the GraphQL interface type PinotButtonContainer as one shared InterfaceType in the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class AlertPresented {
    public companion object set {
        @get:JvmName("CompositeMetrics")
        public val CompositeMetrics: InterfaceType = InterfaceType("PinotButtonContainer")
    }
}
