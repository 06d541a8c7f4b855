package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

// The GraphQL interface name is not recoverable from the code: the holder's own name stands as the type name.
class reportOnDiscreteEvent {
  companion object CompositeMetrics {
    @get:JvmName("type")
    val type: x_2 = x_2("reportOnDiscreteEvent")

    fun getType(): x_2 = type

    val putMetric: x_2
      get() = type

    fun putMetric(): x_2 = type
  }
}
