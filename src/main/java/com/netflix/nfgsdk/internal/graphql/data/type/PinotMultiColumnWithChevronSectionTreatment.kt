package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotMultiColumnWithChevronSectionTreatment {
  public companion object putMetric {
    /**
     * This has the same single possible type as PinotContinueWatchingSectionTreatment. The Java getter is CompositeMetrics().
     */
    @get:JvmName("CompositeMetrics")
    public val type: c0_2 = c0_2(
      name = "PinotMultiColumnWithChevronSectionTreatment",
      possibleTypes = listOf(
        ServePlayerAutoGenHandle.metric
      ),
    )
  }
}
