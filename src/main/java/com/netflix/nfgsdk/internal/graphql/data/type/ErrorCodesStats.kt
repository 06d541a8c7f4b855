package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ErrorCodesStats {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * If a listed getType led back here during this initializer, it would see outerType still
     * null.
     */
    private val outerType: c0_2 =
        c0_2("PinotMessagingHeaderSectionTreatment",
    possibleTypes = listOf(ServePlayerAutoGenHandle.metric, ErrorCodesAchievements.set))
  }
}
