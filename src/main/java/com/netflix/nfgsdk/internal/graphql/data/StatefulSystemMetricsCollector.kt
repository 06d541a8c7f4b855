package com.netflix.nfgsdk.internal.graphql.data

class StatefulSystemMetricsCollector {
  data class CompositeMetrics(
    val getMetric: getMetric?,
  ) {
    fun getMetric() = getMetric
  }
  data class diff(
    val diff: String,
    val putMetric: set?,
  ) {
    fun diff() = diff
    fun putMetric() = putMetric
  }
  data class getMetric(
    val putMetric: String,
    val p1: diff?,
  ) {
    fun putMetric() = putMetric
  }
  data class set(
    val set: String,
    val getMetric: com.netflix.nfgsdk.internal.graphql.data.fragment.getProcessorCountFromProc?,
  ) {
    fun getMetric() = getMetric
    fun set() = set
  }
}
