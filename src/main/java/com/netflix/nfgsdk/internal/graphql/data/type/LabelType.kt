package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum that the selections name LabelType; no other holder carries its name.
class LabelType {
  companion object {
    val type: EnumType = EnumType("LabelType")
  }
}
