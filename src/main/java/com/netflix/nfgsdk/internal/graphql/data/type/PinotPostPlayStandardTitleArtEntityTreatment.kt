package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotPostPlayStandardTitleArtEntityTreatment {
  public companion object set {
    /**
     * The single possible type matches the one in PinotCharacterCircleEntityTreatment. The Java getter is
     * CompositeMetrics().
     */
    @get:JvmName("CompositeMetrics")
    public val type: c0_2 = c0_2(
      name = "PinotPostPlayStandardTitleArtEntityTreatment",
      possibleTypes = listOf(
        Achievement.type
      ),
    )
  }
}
