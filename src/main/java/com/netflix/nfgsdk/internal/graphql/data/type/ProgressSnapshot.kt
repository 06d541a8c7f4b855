package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name ProgressSnapshot; no other holder carries its name.
class ProgressSnapshot {
  companion object {
    val type: ObjectType = ObjectType("ProgressSnapshot")
  }
}
