package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotDownloadsForYouHeaderEntityTreatment {
  companion object getMetric {
    /**
     * Has a single possibleTypes entry, the same Achievement value that copy lists.
     */
    private val downloadsForYouHeaderEntityTreatmentValue: c0_2 =
        c0_2(name = "PinotDownloadsForYouHeaderEntityTreatment", possibleTypes =
        listOf(Achievement.type))

    fun putMetric(): c0_2 = downloadsForYouHeaderEntityTreatmentValue
  }
}
