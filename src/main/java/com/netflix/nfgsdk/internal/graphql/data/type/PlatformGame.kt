/*
 * Holds the Apollo ObjectType whose GraphQL name is NGP_PlatformGame, which differs from the class
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlatformGame {
    companion object putMetric {
        @get:JvmName("set")
        val set: ObjectType =
            ObjectType("NGP_PlatformGame")
    }
}
