package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class Location {
  public companion object set {
    /**
     * Built once when the companion first loads. Each listed treatment call runs then, in order,
     * which loads those companions too.
     */
    private val type: c0_2 = c0_2(
      "PinotStandardBillboardEntityTreatment",
      treatments = listOf(
          PreferredLanguageSetCached.CompositeMetrics.diff(),
          AlertPresented.set.CompositeMetrics(),
          SignedOut.diff.CompositeMetrics(),
          ServerElementEntityData.CompositeMetrics.getMetric(),
          ServerElementSectionDataSingleItemSectionData.set.putMetric(),
          Achievement.diff.getMetric(),
      ),
      )

    /**
     * Returns the same instance on every call.
     */
    public fun CompositeMetrics(): c0_2 = type
  }
}
