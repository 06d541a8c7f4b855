package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class handleDeepLink {
  companion object getMetric {
    /**
     * Built once when the companion loads; getMetric() returns this same instance.
     */
    private val type: c0_2 = c0_2("PinotMessagingSubjectLineSectionTreatment", implements =
        listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric(),
        ErrorCodesAchievements.putMetric.putMetric()))

    fun getMetric(): c0_2 = type
  }
}
