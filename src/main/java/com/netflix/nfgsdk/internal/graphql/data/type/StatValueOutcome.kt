package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

// The name the selections give the GraphQL type "NGPStat_StatValueOutcome", which AchievementShowNotification holds: hands on to it.
class StatValueOutcome {
  companion object {
    val type: UnionType
      get() = AchievementShowNotification.type
  }
}
