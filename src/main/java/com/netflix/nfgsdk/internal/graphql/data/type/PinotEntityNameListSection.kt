/*
 * Declares the PinotEntityNameListSection ObjectType with two metrics entries,
 * GuestModeSetupEnd.metric then PinotEntityCollectionSection.CompositeMetrics, in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotEntityNameListSection {
  public companion object {
    public val type: ObjectType =
      ObjectType(
        name = "PinotEntityNameListSection",
        metrics = listOf(GuestModeSetupEnd.metric, PinotEntityCollectionSection.CompositeMetrics)
      )
  }
}
