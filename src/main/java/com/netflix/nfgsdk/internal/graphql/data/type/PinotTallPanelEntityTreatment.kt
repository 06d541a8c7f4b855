/*
 * Declares the PinotTallPanelEntityTreatment ObjectType with Achievement.type as its only metrics
 * entry, read at companion initialisation.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotTallPanelEntityTreatment {
  public companion object {
    public val type: ObjectType =
      ObjectType(
        name = "PinotTallPanelEntityTreatment",
        metrics = listOf(Achievement.type)
      )
  }
}
