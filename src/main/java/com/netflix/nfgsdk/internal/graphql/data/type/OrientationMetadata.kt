package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name OrientationMetadata; no other holder carries its name.
class OrientationMetadata {
  companion object {
    val type: ObjectType = ObjectType("OrientationMetadata")
  }
}
