package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

// The GraphQL scalar that the selections name GuidScalar; no other holder carries its name.
class GuidScalar {
  companion object {
    val type: CustomScalarType = CustomScalarType("GuidScalar", "kotlin.Any")
  }
}
