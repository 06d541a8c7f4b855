/*
 * Declares the PinotStandardEducationEntityTreatment ObjectType with three metrics entries,
 * AlertPresented.CompositeMetrics, ServerElementSectionDataSingleItemSectionData.metric and
 * Achievement.type, in listed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotStandardEducationEntityTreatment {
  public companion object {
    public val type: ObjectType =
      ObjectType(
        name = "PinotStandardEducationEntityTreatment",
        metrics = listOf(AlertPresented.CompositeMetrics,
            ServerElementSectionDataSingleItemSectionData.metric, Achievement.type)
      )
  }
}
