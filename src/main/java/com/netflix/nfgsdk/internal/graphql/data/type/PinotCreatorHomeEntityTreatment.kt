package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotCreatorHomeEntityTreatment {
  companion object CompositeMetrics {
    /**
     * The possibleTypes entries follow this listOf order: GuestModeSetupEnd first, then
     * Achievement.
     */
    private val creatorHomeEntityTreatmentValue: c0_2 =
        c0_2(name = "PinotCreatorHomeEntityTreatment", possibleTypes =
        listOf(GuestModeSetupEnd.metric, Achievement.type))

    fun CompositeMetrics(): c0_2 = creatorHomeEntityTreatmentValue
  }
}
