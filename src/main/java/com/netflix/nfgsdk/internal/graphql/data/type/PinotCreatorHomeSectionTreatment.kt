package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotCreatorHomeSectionTreatment {
  public companion object set {
    /**
     * Built once, with one supertype taken from the ServePlayerAutoGenHandle companion.
     */
    private val pinotCreatorHomeSectionTreatment: c0_2 =
        c0_2("PinotCreatorHomeSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric))

    @JvmName("CompositeMetrics")
    public fun getMetric(): c0_2 = pinotCreatorHomeSectionTreatment
  }
}
