/*
 * Builds the GraphQL object type UPIHandleUnavailable once, with one entry taken from
 * getScClkTck's companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class HandleUnavailable {
    companion object diff {
        @get:JvmName("putMetric")
        val putMetric = ObjectType(name = "UPIHandleUnavailable", type = listOf(getScClkTck.getMetric.set))
    }
}
