package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

// The GraphQL scalar that the selections name Guid; no other holder carries its name.
class Guid {
  companion object {
    private val type: CustomScalarType = CustomScalarType("Guid", "kotlin.Any")

    fun getType(): CustomScalarType = type
  }
}
