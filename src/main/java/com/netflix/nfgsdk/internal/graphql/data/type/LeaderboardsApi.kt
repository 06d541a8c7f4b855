/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL type UPIConfiguration through the
 * companion's set getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LeaderboardsApi {
    companion object getMetric {
        @get:JvmName("set")
        val set: ObjectType =
        	ObjectType("UPIConfiguration")
    }
}
