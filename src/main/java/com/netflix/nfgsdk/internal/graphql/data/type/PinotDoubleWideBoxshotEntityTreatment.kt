/*
 * Declares the PinotDoubleWideBoxshotEntityTreatment ObjectType with Achievement.type as its only
 * metrics entry, read once at companion initialisation.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotDoubleWideBoxshotEntityTreatment {
  public companion object {
    public val type: ObjectType =
      ObjectType(
        name = "PinotDoubleWideBoxshotEntityTreatment",
        metrics = listOf(Achievement.type)
      )
  }
}
