/*
 * Builds the Apollo union NGPPlayer_SuggestHandleOutcome from three object types, read from
 * SuggestedHandle, NoMoreSuggestHandles and Throttled.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class PushNotificationResolved {
  public companion object Alias {
    public val type: UnionType = UnionType(
      "NGPPlayer_SuggestHandleOutcome",
      SuggestedHandle.getMetric,
      NoMoreSuggestHandles.type,
      Throttled.getMetric,
    )
  }
}
