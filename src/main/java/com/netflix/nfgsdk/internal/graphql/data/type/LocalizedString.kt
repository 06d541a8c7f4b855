package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

// The name the selections give the GraphQL type "LocalizedString", which LocalizedStringType holds: hands on to it.
class LocalizedString {
  companion object {
    @get:JvmName("typeValue")
    val type: InterfaceType
      get() = LocalizedStringType.getMetric()

    fun getType(): InterfaceType = LocalizedStringType.getMetric()
  }
}
