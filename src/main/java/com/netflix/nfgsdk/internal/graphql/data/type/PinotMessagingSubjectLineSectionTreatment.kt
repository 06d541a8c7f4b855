/*
 * Holds the Apollo ObjectType for PinotMessagingSubjectLineSectionTreatment, whose implements list
 * matches PinotMessagingHeroSectionTreatment's two entries in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotMessagingSubjectLineSectionTreatment {
  companion object getMetric {
    private val type: ObjectType = ObjectType("PinotMessagingSubjectLineSectionTreatment", implements =
        listOf(ServePlayerAutoGenHandle.metric,
        ErrorCodesAchievements.set))

    fun getMetric(): ObjectType = type
  }
}
