/*
 * Holds the Apollo ObjectType for PinotStandardSectionTreatment, whose single implements entry is
 * ServePlayerAutoGenHandle.metric, returned by set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotStandardSectionTreatment {
  public companion object putMetric {
    private val CompositeMetrics:
        ObjectType = ObjectType("PinotStandardSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric
        ))

    public fun set(): ObjectType = CompositeMetrics
  }
}
