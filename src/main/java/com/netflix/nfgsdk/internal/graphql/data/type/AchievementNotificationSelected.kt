/*
 * Holds the Apollo interface type descriptor for the GraphQL interface NGPSocial_Node.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AchievementNotificationSelected {
  companion object {
    val type: InterfaceType = InterfaceType("NGPSocial_Node")
  }
}
