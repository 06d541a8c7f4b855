/*
 * Declares the Apollo ObjectType for NGPProgress_SnapshotChecksumError, with getScClkTck.set as
 * its only possible type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LeaderboardEventCompleted {
    companion object CompositeMetrics {
        @get:JvmName("set")
        val set: ObjectType =
            ObjectType("NGPProgress_SnapshotChecksumError", possibleTypes = listOf(
                getScClkTck.set))
    }
}
