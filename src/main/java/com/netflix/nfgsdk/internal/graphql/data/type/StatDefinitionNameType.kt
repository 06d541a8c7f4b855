package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.t_2

// The GraphQL enum that the selections name StatDefinitionNameType; no other holder carries its name.
class StatDefinitionNameType {
  companion object {
    private val type: t_2 = t_2("StatDefinitionNameType")

    fun type(): t_2 = type
  }
}
