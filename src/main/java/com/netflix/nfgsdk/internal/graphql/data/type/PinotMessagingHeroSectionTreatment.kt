package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotMessagingHeroSectionTreatment {
  public companion object CompositeMetrics {
    /**
     * Both supertype values are read when this companion initializes, so those companions load
     * first.
     */
    private val pinotMessagingHeroSectionTreatment: c0_2 =
        c0_2("PinotMessagingHeroSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric,
        ErrorCodesAchievements.set))

    @JvmName("putMetric")
    public fun getMetric(): c0_2 = pinotMessagingHeroSectionTreatment
  }
}
