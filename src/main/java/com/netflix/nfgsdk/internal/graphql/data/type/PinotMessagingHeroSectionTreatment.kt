/*
 * Holds the Apollo ObjectType for PinotMessagingHeroSectionTreatment, which has two implements
 * entries, and hands it out through one getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotMessagingHeroSectionTreatment {
  public companion object CompositeMetrics {
    private val pinotMessagingHeroSectionTreatment: ObjectType =
        ObjectType("PinotMessagingHeroSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric,
        ErrorCodesAchievements.set))

    /**
     * Java calls this putMetric(), while Kotlin calls it getMetric().
     */
    @JvmName("putMetric")
    public fun getMetric(): ObjectType = pinotMessagingHeroSectionTreatment
  }
}
