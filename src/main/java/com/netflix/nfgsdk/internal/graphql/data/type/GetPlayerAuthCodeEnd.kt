package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

public class GetPlayerAuthCodeEnd {
  public companion object diff {
    /**
     * Only the last two member references are shared with NGPProgress_SaveSlotOutcome; the first
     * one differs.
     */
    private val fetchSlotOutcomeValue: i0_2 = i0_2(
      "NGPProgress_FetchSlotOutcome",
      GetPlayerIdentitiesRequest.metric,
      BlobNameNotFoundError.diff.putMetric(), BlobNameInvalidError.CompositeMetrics.diff()
    )

    @get:JvmName("CompositeMetrics")
    public val metric: i0_2
      get() = fetchSlotOutcomeValue
  }
}
