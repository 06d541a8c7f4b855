package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotMessagingSubjectLineSectionTreatment {
  companion object getMetric {
    /**
     * Built once when the companion loads; getMetric() returns this same instance.
     */
    private val type: c0_2 = c0_2("PinotMessagingSubjectLineSectionTreatment", implements =
        listOf(ServePlayerAutoGenHandle.metric,
        ErrorCodesAchievements.set))

    fun getMetric(): c0_2 = type
  }
}
