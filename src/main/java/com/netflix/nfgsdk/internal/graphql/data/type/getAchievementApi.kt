package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class getAchievementApi {
  public companion object putMetric {
    /**
     * This shares its single implements entry with eventType; both read
     * ServePlayerAutoGenHandle.metric.
     */
    private val CompositeMetrics: ObjectType = ObjectType("PinotEclipseMediumGamesSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.metric))

    public fun putMetric(): ObjectType = CompositeMetrics
  }
}
