/*
 * Holds the Apollo InterfaceType PinotUnifiedEntityAction, listed by the three entity and
 * navigation action types above.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PinotUnifiedEntityAction {
    companion object CompositeMetrics {
        @get:JvmName("set")
        val type: InterfaceType = InterfaceType("PinotUnifiedEntityAction")
    }
}
