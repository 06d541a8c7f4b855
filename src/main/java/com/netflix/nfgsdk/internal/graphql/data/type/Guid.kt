package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

// The GraphQL scalar that the selections name Guid; no other holder carries its name.
class Guid {
  companion object {
    private val type: r_2 = r_2("Guid", "kotlin.Any")

    fun getType(): r_2 = type
  }
}
