package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the Apollo object type descriptor for the GraphQL type SSOTokenRenewed.
 */
class AchievementStatus {
  companion object {
    val type: ObjectType = ObjectType("SSOTokenRenewed")
  }
}
