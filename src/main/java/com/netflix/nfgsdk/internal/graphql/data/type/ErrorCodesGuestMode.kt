package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ErrorCodesGuestMode {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * Built once when the companion initializes, so getType always returns this one instance. The
     * getType calls inside run first, in the order listed.
     */
    private val outerType: c0_2 =
        c0_2("PinotMessagingDefaultButtonSectionTreatment",
    possibleTypes = listOf(ServePlayerAutoGenHandle.metric, ErrorCodesAchievements.set))
  }
}
