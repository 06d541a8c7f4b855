/*
 * Holds one Apollo ObjectType, "PinotStandardContinueEngagingSectionTreatment", with a single
 * treatment from ServePlayerAutoGenHandle; set() returns that same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class LocationCompanion {
  public companion object getMetric {
    private val type: ObjectType = ObjectType(
      "PinotStandardContinueEngagingSectionTreatment",
      treatments = listOf(ServePlayerAutoGenHandle.metric),
      )

    public fun set(): ObjectType = type
  }
}
