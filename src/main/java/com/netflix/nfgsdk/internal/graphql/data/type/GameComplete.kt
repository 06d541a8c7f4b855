package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

object GameComplete {
    /**
     * Loading this object makes the four listed objects load first. The implements list keeps the
     * order written here.
     */
    private val pinotRankedBoxshotEntityTreatment: c0_2 =
        c0_2("PinotRankedBoxshotEntityTreatment",
            implements = listOf(
              SignedOut.diff.CompositeMetrics(),
              ServerElementEntityData.metric,
              ServerElementSectionDataSingleItemSectionData.metric,
              Achievement.type))

    fun pinotRankedBoxshotEntityTreatment(): c0_2 = pinotRankedBoxshotEntityTreatment

    object Metrics {
        fun pinotRankedBoxshotEntityTreatment(): c0_2 =
            GameComplete.pinotRankedBoxshotEntityTreatment()
    }
}
