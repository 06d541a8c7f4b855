/*
 * Keeps one ObjectType for PinotMessagingTitleRowSectionTreatment, built on first companion
 * access. PinotSectionTreatment reads it through diff.diff() when building its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotMessagingTitleRowSectionTreatment {
  companion object diff {
    /**
     * Reuses createMetrics' ServePlayerAutoGenHandle entry, with ErrorCodesAchievements' value
     * added second in possibleTypes.
     */
    private val messagingTitleRowSectionTreatmentValue: ObjectType =
        ObjectType(name = "PinotMessagingTitleRowSectionTreatment", possibleTypes =
        listOf(ServePlayerAutoGenHandle.metric,
        ErrorCodesAchievements.set))

    /**
     * Hands back the stored instance, so repeated calls never build a new ObjectType.
     */
    fun diff(): ObjectType = messagingTitleRowSectionTreatmentValue
  }
}
