package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ErrorCodesProfiles {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * Reading this value also initializes the companions of ServePlayerAutoGenHandle and
     * ErrorCodesAchievements.
     */
    private val outerType: c0_2 =
        c0_2("PinotMessagingCollectionButtonSectionTreatment",
    possibleTypes = listOf(ServePlayerAutoGenHandle.metric, ErrorCodesAchievements.set))
  }
}
