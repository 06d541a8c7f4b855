package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotSmallSectionTreatment {

  companion object getMetric {
    /**
     * Java callers use CompositeMetrics() for this property.
     */
    @get:JvmName("CompositeMetrics")
    val type: c0_2 = c0_2("PinotSmallSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.metric))
  }
}
