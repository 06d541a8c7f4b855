package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotDefaultGamesSdkHomePage {
  companion object {
    /**
     * Shares its first entry with PinotSearchHintsSection; the second is
     * TelemetryExtendedApi.set.putMetric().
     */
    val type: c0_2 = c0_2(
      name = "PinotDefaultGamesSdkHomePage",
      possibleTypes = listOf(GuestModeSetupEnd.metric, TelemetryExtendedApi.set.putMetric())
    )
  }
}
