package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2
import com.apollographql.apollo3.api.x_2

class NetflixResult {
  companion object CompositeMetrics {
    /**
     * The implements list keeps this order. It shares four of five entries with
     * NetflixResultCompanion and differs only in the third.
     */
    private val putMetric: c0_2 =
        c0_2(
            "PinotGamesEducationBillboardEntityTreatment",
            implements = listOf<x_2>(
                PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics,
                SignedOut.diff.CompositeMetrics(), ServerElementSectionDataSingleItemSectionData.metric,
                Achievement.type
            )
        )

    fun set(): c0_2 = putMetric
  }
}
