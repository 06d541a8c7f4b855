package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotDoubleWideBoxshotEntityTreatment {
  public companion object {
    /**
     * Single metric entry, computed once on first companion access.
     */
    public val type: c0_2 =
      c0_2(
        name = "PinotDoubleWideBoxshotEntityTreatment",
        metrics = listOf(Achievement.type)
      )
  }
}
