/*
 * Declares the Apollo object type NGPPlayer_ProfileIconUnavailableError, which implements no
 * interfaces; PushNotificationDismissed uses it as a union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PushCredentialsRequested {
  public companion object Alias {
    public val type: ObjectType = ObjectType(
      name = "NGPPlayer_ProfileIconUnavailableError"
    )
  }
}
