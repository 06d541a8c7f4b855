package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum that the selections name StatValueType; no other holder carries its name.
class StatValueType {
  companion object {
    @get:JvmName("typeValue")
    val type: EnumType = EnumType("StatValueType")

    fun type(): EnumType = type
  }
}
