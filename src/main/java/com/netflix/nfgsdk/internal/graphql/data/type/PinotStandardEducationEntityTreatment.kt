package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotStandardEducationEntityTreatment {
  public companion object {
    /**
     * Three metric entries in fixed order, all computed once when the companion is initialised.
     */
    public val type: c0_2 =
      c0_2(
        name = "PinotStandardEducationEntityTreatment",
        metrics = listOf(AlertPresented.CompositeMetrics,
            ServerElementSectionDataSingleItemSectionData.metric, Achievement.type)
      )
  }
}
