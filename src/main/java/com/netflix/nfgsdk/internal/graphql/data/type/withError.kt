package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type name is not recoverable from the code: the holder's own name stands as the type name.
class withError {
  companion object diff {
    private val type: ObjectType = ObjectType("withError")

    fun diff(): ObjectType = type
  }
}
