package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.t_2

// The GraphQL enum that the selections name StatValueType; no other holder carries its name.
class StatValueType {
  companion object {
    @get:JvmName("typeValue")
    val type: t_2 = t_2("StatValueType")

    fun type(): t_2 = type
  }
}
