/*
 * Holds the Apollo ObjectType for PinotStandardEducationBillboardEntityTreatment, whose four
 * implements entries are read from other holders, so first use also initializes those holders.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotStandardEducationBillboardEntityTreatment {
  public companion object getMetric {
    private val putMetric: ObjectType = ObjectType("PinotStandardEducationBillboardEntityTreatment",
        implements = listOf(PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics,
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type))

    public fun diff(): ObjectType = putMetric
  }
}
