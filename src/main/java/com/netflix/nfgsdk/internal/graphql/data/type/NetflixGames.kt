package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NetflixGames {
  companion object CompositeMetrics {
    /**
     * Built once on first companion access. It implements ServePlayerAutoGenHandle's value.
     */
    private val putMetric: c0_2 =
        c0_2(
            "PinotEclipseLargeSectionTreatment",
            implements = listOf(ServePlayerAutoGenHandle.metric)
        )

    fun getMetric(): c0_2 = putMetric
  }
}
