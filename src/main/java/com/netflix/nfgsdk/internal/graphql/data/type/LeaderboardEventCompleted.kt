package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class LeaderboardEventCompleted {
    companion object CompositeMetrics {
        /**
         * Unlike its siblings, this passes getScClkTck.set as its single possible type.
         */
        @get:JvmName("set")
        val set: c0_2 =
            c0_2("NGPProgress_SnapshotChecksumError", possibleTypes = listOf(
                getScClkTck.set))
    }
}
