package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type name is not recoverable from the code: the holder's own name stands as the type name.
class getControllerCharacteristics {
  companion object {
    val type: ObjectType = ObjectType("getControllerCharacteristics")
  }
}
