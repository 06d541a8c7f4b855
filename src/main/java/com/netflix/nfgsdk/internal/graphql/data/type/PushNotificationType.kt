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
      ContextType.Alias.type,
      addJsonSerializerToJson.Alias.type,
      HistogramBucket.Alias.type,
      getErrorString.Alias.type,
      addStringToJson.Alias.type,
      getId.Alias.type,
      NetflixTraceEventTypeTiming.Alias.type,
    )
  }
}
