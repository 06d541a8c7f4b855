package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotContinueWatchingSectionTreatment {
  public companion object diff {
    /**
     * This is built once, on first companion access. Java reads it as PinotContinueWatchingSectionTreatment.type.
     */
    @get:JvmName("diff")
    public val type: ObjectType = ObjectType(
      name = "PinotContinueWatchingSectionTreatment",
      possibleTypes = listOf(
        ServePlayerAutoGenHandle.metric
      ),
    )
  }
}
