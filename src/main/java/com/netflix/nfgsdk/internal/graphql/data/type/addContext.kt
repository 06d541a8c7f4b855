package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

// The GraphQL interface name is not recoverable from the code: the holder's own name stands as the type name.
class addContext {
  companion object putMetric {
    @get:JvmName("type")
    val type: InterfaceType = InterfaceType("addContext")

    fun getType(): InterfaceType = type

    val putMetric: InterfaceType
      get() = type

    fun putMetric(): InterfaceType = type
  }
}
