package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotPostPlayStandardTitleArtEntityTreatment {
  public companion object set {
    /**
     * The single possible type matches the one in PinotCharacterCircleEntityTreatment. The Java getter is
     * CompositeMetrics().
     */
    @get:JvmName("CompositeMetrics")
    public val type: ObjectType = ObjectType(
      name = "PinotPostPlayStandardTitleArtEntityTreatment",
      possibleTypes = listOf(
        Achievement.type
      ),
    )
  }
}
