package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name Developer; no other holder carries its name.
class Developer {
  companion object {
    val type: ObjectType = ObjectType("Developer")
  }
}
