package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

// The GraphQL scalar that the selections name Url; no other holder carries its name.
class Url {
  companion object {
    val type: r_2 = r_2("Url", "kotlin.Any")
  }
}
