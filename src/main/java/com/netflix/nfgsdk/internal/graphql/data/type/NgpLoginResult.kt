package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name NgpLoginResult; no other holder carries its name.
class NgpLoginResult {
  companion object {
    val type: ObjectType = ObjectType("NgpLoginResult")
  }
}
