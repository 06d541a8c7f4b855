package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotContinueWatchingSectionTreatment {
  public companion object diff {
    /**
     * This is built once, on first companion access. Java reads it as PinotContinueWatchingSectionTreatment.type.
     */
    @get:JvmName("diff")
    public val type: c0_2 = c0_2(
      name = "PinotContinueWatchingSectionTreatment",
      possibleTypes = listOf(
        ServePlayerAutoGenHandle.metric
      ),
    )
  }
}
