/*
 * Defines the GraphQL union NGPProgress_FetchSlotOutcome with three members: the NGPProgress_Slot
 * type and the BlobNameNotFoundError and BlobNameInvalidError types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class GetPlayerAuthCodeEnd {
  public companion object diff {
    private val fetchSlotOutcomeValue: UnionType = UnionType(
      "NGPProgress_FetchSlotOutcome",
      GetPlayerIdentitiesRequest.metric,
      BlobNameNotFoundError.diff.putMetric(), BlobNameInvalidError.CompositeMetrics.diff()
    )

    /**
     * Java reads it as CompositeMetrics().
     */
    @get:JvmName("CompositeMetrics")
    public val metric: UnionType
      get() = fetchSlotOutcomeValue
  }
}
