package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotMessagingTitleRowSectionTreatment {
  companion object diff {
    /**
     * Reuses createMetrics' ServePlayerAutoGenHandle entry, with ErrorCodesAchievements' value
     * added second in possibleTypes.
     */
    private val messagingTitleRowSectionTreatmentValue: c0_2 =
        c0_2(name = "PinotMessagingTitleRowSectionTreatment", possibleTypes =
        listOf(ServePlayerAutoGenHandle.metric,
        ErrorCodesAchievements.set))

    fun diff(): c0_2 = messagingTitleRowSectionTreatmentValue
  }
}
