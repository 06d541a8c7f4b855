/*
 * Exposes the GraphQL interface type NGPSocial_NotificationAwareNode as the companion value type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class Notification {
  companion object {
    val type: InterfaceType = InterfaceType("NGPSocial_NotificationAwareNode")
  }
}
