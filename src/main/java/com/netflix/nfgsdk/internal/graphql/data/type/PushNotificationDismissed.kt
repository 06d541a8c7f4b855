/*
 * Builds the Apollo union NGPPlayer_ProfileIconOutcome from two members, the profile-icon object
 * type and its unavailable-error object type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class PushNotificationDismissed {
  public companion object Alias {
    public val type: UnionType = UnionType(
      "NGPPlayer_ProfileIconOutcome",
      PushNotificationAcknowledged.Alias.type,
      PushCredentialsRequested.Alias.type,
    )
  }
}
