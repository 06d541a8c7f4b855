package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name CheckAccessResult; no other holder carries its name.
class CheckAccessResult {
  companion object {
    val type: ObjectType = ObjectType("CheckAccessResult")
  }
}
