package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2
import com.apollographql.apollo3.api.x_2

class NetflixResultCompanion {
  companion object putMetric {
    /**
     * The implements list matches NetflixResult's except the third entry, ServerElementEntityData
     * in place of SignedOut.
     */
    private val CompositeMetrics: c0_2 =
        c0_2(
            "PinotEpisodicBillboardEntityTreatment",
            implements = listOf<x_2>(
                PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics,
                ServerElementEntityData.metric,
                ServerElementSectionDataSingleItemSectionData.metric, Achievement.type
            )
        )

    fun diff(): c0_2 = CompositeMetrics
  }
}
