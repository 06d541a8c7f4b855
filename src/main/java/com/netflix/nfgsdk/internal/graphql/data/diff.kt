package com.netflix.nfgsdk.internal.graphql.data

data class diff(
  val getMetric: Any?,
) {
  fun getMetric() = getMetric
}
