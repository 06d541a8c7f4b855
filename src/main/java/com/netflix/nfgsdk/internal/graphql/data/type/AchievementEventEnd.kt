/*
 * Holds the Apollo object type descriptor for the GraphQL type NGPSocial_Evidence.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementEventEnd {
  companion object {
    val type: ObjectType = ObjectType("NGPSocial_Evidence")
  }
}
