package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NewGameStart {
  companion object diff {
    /**
     * Created once; possibleTypes holds just the one Achievement entry.
     */
    private val type: c0_2 = c0_2("PinotRankedAppIconEntityTreatment", possibleTypes = listOf(Achievement.type))

    fun putMetric(): c0_2 = type
  }
}
