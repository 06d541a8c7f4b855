package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class SetHandleOutcome {

  companion object putMetric {
    /**
     * The argument list is evaluated once, on first load. Kotlin reads SetHandleValidationError's type
     * directly, and its JvmName matters only to Java.
     */
    @get:JvmName("putMetric")
    val type: i0_2 = i0_2(
        "UPISetHandleOutcome",
        SetHandleSuccess.metric,
        getMoreLeaderboardEntries.getMetric.getMetric(), SetHandleUnavailableError.diff.set(),
        SetHandleValidationError.getMetric.type
    )
  }
}
