package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ConsumerCountry {
  public companion object getMetric {
    /**
     * Java reads this as readNumber.type, built once on first access.
     */
    @get:JvmName("CompositeMetrics")
    public val type: ObjectType = ObjectType(
      name = "ConsumerCountry",
      possibleTypes = listOf(
        GuestModeSetupEnd.metric
      ),
    )
  }
}
