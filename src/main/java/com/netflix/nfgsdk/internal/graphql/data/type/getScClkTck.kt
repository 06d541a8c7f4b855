package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

// The GraphQL interface name is not recoverable from the code: the holder's own name stands as the type name.
class getScClkTck {
  companion object getMetric {
    val type: InterfaceType = InterfaceType("getScClkTck")

    val set: InterfaceType
      get() = type

    fun set(): InterfaceType = type
  }
}
