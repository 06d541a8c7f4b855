/*
 * Exposes the GraphQL object type NGPProgress_Snapshot as a companion value that Java reads as
 * set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPProgressSnapshot {
    companion object CompositeMetrics {
        @get:JvmName("set")
        val set: ObjectType =
        ObjectType("NGPProgress_Snapshot")
    }
}
