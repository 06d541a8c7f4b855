package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotEntityNameListSection {
  public companion object {
    /**
     * Built once on first companion access, so both metric calls run only then.
     */
    public val type: c0_2 =
      c0_2(
        name = "PinotEntityNameListSection",
        metrics = listOf(GuestModeSetupEnd.metric, PinotEntityCollectionSection.CompositeMetrics)
      )
  }
}
