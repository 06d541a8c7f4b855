package com.netflix.nfgsdk.internal.graphql.data

data class readFieldAsS(
  val putMetric: Any?,
) {
  fun putMetric() = putMetric
}
