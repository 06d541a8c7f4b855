/*
 * Holds one Apollo ObjectType, "PinotStandardBillboardEntityTreatment", whose treatments list
 * names six sibling types; CompositeMetrics() returns that same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Location {
  public companion object set {
    /**
     * Built once when the companion loads, which first loads each listed sibling type.
     */
    private val type: ObjectType = ObjectType(
      "PinotStandardBillboardEntityTreatment",
      treatments = listOf(
          PreferredLanguageSetCached.type,
          AlertPresented.CompositeMetrics,
          SignedOut.diff.CompositeMetrics(),
          ServerElementEntityData.metric,
          ServerElementSectionDataSingleItemSectionData.metric,
          Achievement.type,
      ),
      )

    public fun CompositeMetrics(): ObjectType = type
  }
}
