package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotStandardEducationBillboardEntityTreatment {
  public companion object getMetric {
    /**
     * The four implements entries are evaluated once, in list order, at companion initialization
     * and never refreshed.
     */
    private val putMetric: c0_2 = c0_2("PinotStandardEducationBillboardEntityTreatment",
        implements = listOf(PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics,
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type))

    public fun diff(): c0_2 = putMetric
  }
}
