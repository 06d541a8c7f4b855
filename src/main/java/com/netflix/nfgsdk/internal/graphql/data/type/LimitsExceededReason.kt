package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum that the selections name LimitsExceededReason; no other holder carries its name.
class LimitsExceededReason {
  companion object {
    val type: EnumType = EnumType("LimitsExceededReason")
  }
}
