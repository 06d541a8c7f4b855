/*
 * Describes PinotSpecialLaunchBillboardEntityTreatment as an Apollo ObjectType that implements
 * four values. Reading Achievement.type and the other three makes their companions initialize
 * before this one.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotSpecialLaunchBillboardEntityTreatment {
  public companion object {
    public val accessor: ObjectType = ObjectType(
      "PinotSpecialLaunchBillboardEntityTreatment",
      implements = listOf(
        PreferredLanguageSetCached.type,
        AlertPresented.CompositeMetrics,
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type
      )
    )
  }
}
