package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotMessagingHeroEntityTreatment {
  public companion object {
    /**
     * Reading Achievement.type here makes that companion initialize before this one finishes.
     */
    public val accessor: ObjectType = ObjectType(
      "PinotMessagingHeroEntityTreatment",
      implements = listOf(
        Achievement.type
      )
    )
  }
}
