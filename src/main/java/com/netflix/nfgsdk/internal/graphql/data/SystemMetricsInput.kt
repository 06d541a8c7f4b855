package com.netflix.nfgsdk.internal.graphql.data

data class SystemMetricsInput(
  val input: Any?,
)
