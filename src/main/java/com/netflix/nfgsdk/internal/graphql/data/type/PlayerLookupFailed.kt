/*
 * Declares the NGPPlayerLookupError object type once at companion load, with one interface entry
 * read from getScClkTck.getMetric.set; Java reads it as diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** @suppress */
class PlayerLookupFailed {
    /** @suppress */
    companion object getMetric {
        @get:JvmName("diff")
        val diff: ObjectType = ObjectType(
            name = "NGPPlayerLookupError",
            interfaces = listOf(
                getScClkTck.getMetric.set,
            ),
        )
    }
}
