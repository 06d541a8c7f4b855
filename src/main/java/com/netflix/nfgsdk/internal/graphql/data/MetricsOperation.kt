package com.netflix.nfgsdk.internal.graphql.data

data class MetricsOperation(
  val input: Any?,
)
