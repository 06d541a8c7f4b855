package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

// The GraphQL scalar that the selections name Url; no other holder carries its name.
class Url {
  companion object {
    val type: CustomScalarType = CustomScalarType("Url", "kotlin.Any")
  }
}
