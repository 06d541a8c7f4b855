package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/**
 * Pairs the success type from PushServiceInitialized with the error type from
 * PushNotificationPresented.
 */
public class PushNotificationReceived {
  public companion object Alias {
    public val type: UnionType = UnionType(
      "NGPPlayer_ResetPreferredLanguageOutcome",
      PushServiceInitialized.Alias.type,
      PushNotificationPresented.Alias.type,
    )
  }
}
