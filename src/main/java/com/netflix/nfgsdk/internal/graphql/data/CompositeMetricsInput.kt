package com.netflix.nfgsdk.internal.graphql.data

data class CompositeMetricsInput(
  val input: Any?,
)
