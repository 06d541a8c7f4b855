/*
 * Declares the PinotEclipseMediumSectionTreatment ObjectType with ServePlayerAutoGenHandle.metric
 * as its only metrics entry, read once at companion initialisation.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotEclipseMediumSectionTreatment {
  public companion object {
    public val type: ObjectType =
      ObjectType(
        name = "PinotEclipseMediumSectionTreatment",
        metrics = listOf(ServePlayerAutoGenHandle.metric)
      )
  }
}
