/*
 * Holds the Apollo object type descriptor for the GraphQL type NGPPresence_App.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementErrorBase {
  companion object {
    val type: ObjectType = ObjectType("NGPPresence_App")
  }
}
