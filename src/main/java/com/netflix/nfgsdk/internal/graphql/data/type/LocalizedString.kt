package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

// The name the selections give the GraphQL type "LocalizedString", which LocalizedStringType holds: hands on to it.
class LocalizedString {
  companion object {
    @get:JvmName("typeValue")
    val type: x_2
      get() = LocalizedStringType.getMetric()

    fun getType(): x_2 = LocalizedStringType.getMetric()
  }
}
