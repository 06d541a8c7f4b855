/*
 * Exposes one ObjectType named PinotSearchHintsSection with two possibleTypes entries, created
 * once when its companion first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotSearchHintsSection {
  companion object {
    /**
     * Shares GuestModeSetupEnd.metric with PinotDefaultGamesSdkHomePage; the second
     * entry differs.
     */
    val type: ObjectType = ObjectType(
      name = "PinotSearchHintsSection",
      possibleTypes = listOf(GuestModeSetupEnd.metric, PinotEntityCollectionSection.CompositeMetrics)
    )
  }
}
