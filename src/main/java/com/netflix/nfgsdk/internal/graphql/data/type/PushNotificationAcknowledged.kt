/*
 * Declares the Apollo object type NGPPlayer_ProfileIcon with no interfaces;
 * PushNotificationDismissed lists it first in its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PushNotificationAcknowledged {
  public companion object Alias {
    public val type: ObjectType = ObjectType(
      name = "NGPPlayer_ProfileIcon"
    )
  }
}
