/*
 * Declares the GraphQL object type NGPAuthenticatedUser with a single entry in possibleTypes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPAuthenticatedUser {
  public companion object CompositeMetrics {
    /**
     * Java reads it as NGPAuthenticatedUser.CompositeMetrics.putMetric().
     */
    @get:JvmName("putMetric")
    public val type: ObjectType = ObjectType(
      name = "NGPAuthenticatedUser",
      possibleTypes = listOf(
        GuestModeSetupEnd.metric
      ),
    )
  }
}
