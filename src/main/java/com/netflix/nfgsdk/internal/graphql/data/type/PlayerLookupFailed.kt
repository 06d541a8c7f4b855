package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/** @suppress */
class PlayerLookupFailed {
    /** @suppress */
    companion object getMetric {
        @get:JvmName("diff")
        val diff: c0_2 = c0_2(
            name = "NGPPlayerLookupError",
            interfaces = listOf(
                getScClkTck.getMetric.set,
            ),
        )
    }
}
