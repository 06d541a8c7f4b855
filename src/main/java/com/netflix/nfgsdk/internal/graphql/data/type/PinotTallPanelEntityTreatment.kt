package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotTallPanelEntityTreatment {
  public companion object {
    /**
     * Uses the same single metric call as PinotDoubleWideBoxshotEntityTreatment, evaluated once.
     */
    public val type: c0_2 =
      c0_2(
        name = "PinotTallPanelEntityTreatment",
        metrics = listOf(Achievement.type)
      )
  }
}
