package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotEclipseMediumSectionTreatment {
  public companion object {
    /**
     * Single metric entry, evaluated once when the companion is first initialised.
     */
    public val type: c0_2 =
      c0_2(
        name = "PinotEclipseMediumSectionTreatment",
        metrics = listOf(ServePlayerAutoGenHandle.metric)
      )
  }
}
