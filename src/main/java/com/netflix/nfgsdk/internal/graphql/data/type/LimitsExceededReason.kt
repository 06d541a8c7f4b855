package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.t_2

// The GraphQL enum that the selections name LimitsExceededReason; no other holder carries its name.
class LimitsExceededReason {
  companion object {
    val type: t_2 = t_2("LimitsExceededReason")
  }
}
