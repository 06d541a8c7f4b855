package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotMessagingHeroEntityTreatment {
  public companion object {
    /**
     * Reading Achievement.type here makes that companion initialize before this one finishes.
     */
    public val accessor: c0_2 = c0_2(
      "PinotMessagingHeroEntityTreatment",
      implements = listOf(
        Achievement.type
      )
    )
  }
}
