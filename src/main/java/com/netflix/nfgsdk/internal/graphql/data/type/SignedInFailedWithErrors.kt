package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class SignedInFailedWithErrors {
  public companion object getMetric {
    /**
     * Five implements entries, each obtained by a call made once at initialization;
     * CompositeMetrics() returns the stored result.
     */
    private val definition: c0_2 = c0_2(
      name = "PinotBoxshotWithReminderEntityTreatment",
      implements = listOf(
        AlertPresented.CompositeMetrics,
        SignedOut.diff.CompositeMetrics(),
        ServerElementEntityData.metric,
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type,
      ),
    )

    public fun CompositeMetrics(): c0_2 = definition
  }
}
