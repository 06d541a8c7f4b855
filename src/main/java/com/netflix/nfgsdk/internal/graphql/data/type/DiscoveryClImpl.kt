/*
 * Declares the Apollo descriptor for the GraphQL object type "PinotHawkinsButton", exposed as diff
 * with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** @suppress */
class DiscoveryClImpl {
    /** @suppress */
    companion object getMetric {
        @get:JvmName("diff")
        val diff: ObjectType = ObjectType(
            name = "PinotHawkinsButton",
        )
    }
}
