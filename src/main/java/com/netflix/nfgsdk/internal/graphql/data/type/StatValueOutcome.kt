package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

// The name the selections give the GraphQL type "NGPStat_StatValueOutcome", which AchievementShowNotification holds: hands on to it.
class StatValueOutcome {
  companion object {
    val type: i0_2
      get() = AchievementShowNotification.type
  }
}
