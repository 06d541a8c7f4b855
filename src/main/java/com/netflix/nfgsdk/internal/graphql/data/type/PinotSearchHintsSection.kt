package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotSearchHintsSection {
  companion object {
    /**
     * Shares GuestModeSetupEnd.metric with PinotDefaultGamesSdkHomePage; the second
     * entry differs.
     */
    val type: c0_2 = c0_2(
      name = "PinotSearchHintsSection",
      possibleTypes = listOf(GuestModeSetupEnd.metric, PinotEntityCollectionSection.CompositeMetrics)
    )
  }
}
