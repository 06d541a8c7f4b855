package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ErrorCodesLeaderboards {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * Uses the same two possible types, in the same order, as ErrorCodesGuestMode.
     */
    private val outerType: c0_2 =
        c0_2("PinotMessagingFooterSectionTreatment",
    possibleTypes = listOf(ServePlayerAutoGenHandle.metric, ErrorCodesAchievements.set))
  }
}
