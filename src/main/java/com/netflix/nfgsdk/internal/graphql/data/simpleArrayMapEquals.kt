package com.netflix.nfgsdk.internal.graphql.data

class simpleArrayMapEquals {
  data class CompositeMetrics(
    val putMetric: String,
    val set: List<getMetric>,
  ) {
    fun putMetric() = putMetric
    fun set() = set
  }
  data class diff(
    val putMetric: String,
    val metric: CompositeMetrics?,
  ) {
    fun putMetric() = putMetric
  }
  data class getMetric(
    val CompositeMetrics: Any,
    val set: isValid,
  ) {
    fun CompositeMetrics() = CompositeMetrics
    fun set() = set
  }
  data class isValid(
    val putMetric: String,
    val metric: Any?,
  ) {
    fun putMetric() = putMetric
  }
  data class set(
    val putMetric: diff?,
  ) {
    fun putMetric() = putMetric
  }
}
