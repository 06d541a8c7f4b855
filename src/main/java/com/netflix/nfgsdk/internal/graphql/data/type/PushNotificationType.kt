package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/**
 * Eight possible members; the success type comes from PushCredentialsRequestedStatus.
 */
public class PushNotificationType {
  public companion object Alias {
    public val type: UnionType = UnionType(
      "NGPFriendship_SendInvitationOutcome",
      PushCredentialsRequestedStatus.Alias.type,
      NGPFriendshipDuplicateInvitationError.diff(),
      addJsonSerializerToJson.Alias.type,
      HistogramBucket.metric,
      getErrorString.type,
      NGPFriendshipCurrentPlayerFriendshipLimitError.getMetric(),
      NGPFriendshipAssociatedPlayerFriendshipLimitError.type,
      NetflixTraceEventTypeTiming.diff(),
    )
  }
}
