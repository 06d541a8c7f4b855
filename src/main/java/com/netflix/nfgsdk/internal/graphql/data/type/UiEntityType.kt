package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum that the selections name UiEntityType; no other holder carries its name.
class UiEntityType {
  companion object {
    val type: EnumType = EnumType("UiEntityType")
  }
}
