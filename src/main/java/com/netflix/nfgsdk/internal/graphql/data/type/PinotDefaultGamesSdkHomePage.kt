/*
 * Exposes one ObjectType named PinotDefaultGamesSdkHomePage. Its second possibleTypes entry is the
 * result of a putMetric() call, made once when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotDefaultGamesSdkHomePage {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotDefaultGamesSdkHomePage",
      possibleTypes = listOf(GuestModeSetupEnd.metric, TelemetryExtendedApi.set.putMetric())
    )
  }
}
