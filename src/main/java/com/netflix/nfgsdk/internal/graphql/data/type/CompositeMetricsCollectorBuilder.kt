package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class CompositeMetricsCollectorBuilder {
  public companion object `set` {
    /**
     * The implements list holds one entry, built when this companion first initializes.
     */
    private val type: c0_2 = c0_2("ab67034_PinotVerticalClipGridSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric))

    public fun putMetric(): c0_2 = type
  }
}
