package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ErrorCodesSocial {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * Only one possible type is listed here.
     */
    private val outerType: c0_2 =
        c0_2("PinotMessagingContentBlockEntityTreatment", possibleTypes = listOf(Achievement.type))
  }
}
