/*
 * Builds the ObjectType whose GraphQL name is "UPIHandleUnavailableError", not the class name,
 * implementing two interfaces from other companions; set() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SetHandleUnavailableError {
  public companion object diff {
    private val set: ObjectType = ObjectType("UPIHandleUnavailableError",
        implements = listOf(getScClkTck.getMetric.set(), getPlayerCentricLeaderboardEntries.diff.CompositeMetrics()))

    public fun set(): ObjectType = set
  }
}
