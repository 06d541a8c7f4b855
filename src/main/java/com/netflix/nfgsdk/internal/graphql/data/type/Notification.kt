package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class Notification {
  companion object {
    /**
     * This holder's content is the name string alone.
     */
    val type: x_2 = x_2("NGPSocial_NotificationAwareNode")
  }
}
