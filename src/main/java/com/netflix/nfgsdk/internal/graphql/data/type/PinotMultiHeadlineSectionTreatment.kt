package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotMultiHeadlineSectionTreatment {
  companion object set {
    /**
     * Built once when the companion loads; CompositeMetrics() returns this same instance.
     */
    private val type: c0_2 = c0_2("PinotMultiHeadlineSectionTreatment", implements =
        listOf(ServePlayerAutoGenHandle.metric))

    fun CompositeMetrics(): c0_2 = type
  }
}
