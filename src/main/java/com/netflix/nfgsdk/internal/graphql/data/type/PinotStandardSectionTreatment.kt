package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotStandardSectionTreatment {
  public companion object putMetric {
    /**
     * The implements list is read once, when this companion is first initialized.
     */
    private val CompositeMetrics:
        c0_2 = c0_2("PinotStandardSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric
        ))

    public fun set(): c0_2 = CompositeMetrics
  }
}
