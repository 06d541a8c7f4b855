package com.netflix.nfgsdk.internal.graphql.data

data class readFieldAsS(
  val putMetric: List<String>,
) {
  fun putMetric() = putMetric
}
