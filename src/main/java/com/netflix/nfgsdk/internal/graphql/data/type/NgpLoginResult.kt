package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The GraphQL object type that the selections name NgpLoginResult; no other holder carries its name.
class NgpLoginResult {
  companion object {
    val type: c0_2 = c0_2("NgpLoginResult")
  }
}
