package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum that the selections name StatDefinitionNameType; no other holder carries its name.
class StatDefinitionNameType {
  companion object {
    private val type: EnumType = EnumType("StatDefinitionNameType")

    fun type(): EnumType = type
  }
}
