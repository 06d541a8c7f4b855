package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotCharacterCircleEntityTreatment {
  public companion object getMetric {
    /**
     * Java reaches this through PinotCharacterCircleEntityTreatment.type rather than getType().
     */
    @get:JvmName("set")
    public val type: c0_2 = c0_2(
      name = "PinotCharacterCircleEntityTreatment",
      possibleTypes = listOf(
        Achievement.type
      ),
    )
  }
}
