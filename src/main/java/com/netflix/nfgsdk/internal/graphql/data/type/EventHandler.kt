package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class EventHandler {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * Same single possible type as ErrorCodesSocial.
     */
    private val outerType: c0_2 =
        c0_2("PinotSmallGameUpdateWithAppIconEntityTreatment", possibleTypes = listOf(Achievement.type))
  }
}
