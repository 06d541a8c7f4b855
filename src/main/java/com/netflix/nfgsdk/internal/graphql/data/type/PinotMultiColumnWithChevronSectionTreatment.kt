package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotMultiColumnWithChevronSectionTreatment {
  public companion object putMetric {
    /**
     * This has the same single possible type as PinotContinueWatchingSectionTreatment. The Java getter is CompositeMetrics().
     */
    @get:JvmName("CompositeMetrics")
    public val type: ObjectType = ObjectType(
      name = "PinotMultiColumnWithChevronSectionTreatment",
      possibleTypes = listOf(
        ServePlayerAutoGenHandle.metric
      ),
    )
  }
}
