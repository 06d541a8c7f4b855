package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SetHandleOutcome {

  companion object putMetric {
    /**
     * The argument list is evaluated once, on first load. Kotlin reads SetHandleValidationError's type
     * directly, and its JvmName matters only to Java.
     */
    @get:JvmName("putMetric")
    val type: UnionType = UnionType(
        "UPISetHandleOutcome",
        SetHandleSuccess.metric,
        getMoreLeaderboardEntries.getMetric.getMetric(), SetHandleUnavailableError.diff.set(),
        SetHandleValidationError.getMetric.type
    )
  }
}
