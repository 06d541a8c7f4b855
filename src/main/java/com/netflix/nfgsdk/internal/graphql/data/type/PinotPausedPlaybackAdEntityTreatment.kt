package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotPausedPlaybackAdEntityTreatment {
  companion object getMetric {
    /**
     * Carries a name and no possibleTypes list, and is shared by every getMetric() call.
     */
    private val pausedPlaybackAdEntityTreatmentValue: c0_2 =
        c0_2(name = "PinotPausedPlaybackAdEntityTreatment")

    fun getMetric(): c0_2 = pausedPlaybackAdEntityTreatmentValue
  }
}
