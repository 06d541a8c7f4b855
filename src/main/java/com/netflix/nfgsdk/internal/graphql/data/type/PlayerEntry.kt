/*
 * Holds the Apollo ObjectType for the GraphQL type NGPLeaderboard_Entry, returned by getMetric()
 * from the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerEntry {
  public companion object diff {
    private val definition: ObjectType = ObjectType(name = "NGPLeaderboard_Entry")

    public fun getMetric(): ObjectType = definition
  }
}
