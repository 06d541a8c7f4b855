/*
 * Declares the ab67034_PinotVerticalClipTileEntityTreatment ObjectType with two metrics entries,
 * AlertPresented.CompositeMetrics then Achievement.type, both read at companion initialisation.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ab67034_PinotVerticalClipTileEntityTreatment {
  public companion object {
    public val type: ObjectType =
      ObjectType(
        name = "ab67034_PinotVerticalClipTileEntityTreatment",
        metrics = listOf(AlertPresented.CompositeMetrics, Achievement.type)
      )
  }
}
