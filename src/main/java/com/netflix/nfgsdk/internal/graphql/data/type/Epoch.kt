package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

// The GraphQL scalar that the selections name Epoch; no other holder carries its name.
class Epoch {
  companion object {
    val type: CustomScalarType = CustomScalarType("Epoch", "kotlin.Any")
  }
}
