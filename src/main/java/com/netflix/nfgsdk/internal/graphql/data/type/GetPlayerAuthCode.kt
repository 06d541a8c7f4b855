/*
 * Defines the GraphQL union NGPProgress_SaveSlotOutcome from seven member types, each read from
 * another type class when this companion is first used.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class GetPlayerAuthCode {
  public companion object set {
    /**
     * The arguments after the name are the members in listed order; GetPlayerAuthCodeError.metric
     * is the size-limit error type.
     */
    private val saveSlotOutcomeValue: UnionType = UnionType(
      "NGPProgress_SaveSlotOutcome",
      MutateSlotSuccess.metric,
      PlayerStateEvent.type,
      SlotConflictError.putMetric.getMetric(), BlobNameNotFoundError.diff.putMetric(),
      LeaderboardEventCompleted.set, GetPlayerAuthCodeError.metric,
      BlobNameInvalidError.CompositeMetrics.diff()
    )

    @get:JvmName("diff")
    public val metric: UnionType
      get() = saveSlotOutcomeValue
  }
}
