package com.netflix.nfgsdk.internal.graphql.data

data class MetricsInput(
  val input: Any?,
)
