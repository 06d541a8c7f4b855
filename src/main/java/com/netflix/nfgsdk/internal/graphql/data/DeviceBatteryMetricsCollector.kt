package com.netflix.nfgsdk.internal.graphql.data

data class DeviceBatteryMetricsCollector(
  val options: Any?,
  val rows: com.apollographql.apollo3.api.b,
  val cols: com.apollographql.apollo3.api.b,
  val rowCursor: com.apollographql.apollo3.api.i,
  val entityCursor: com.apollographql.apollo3.api.i,
  val pageVersion: com.apollographql.apollo3.api.i,
  val sectionVersion: com.apollographql.apollo3.api.i,
  val imageParamsForBoxart: Any?,
  val imageParamsForAppIcon: Any?,
) {
  fun cols() = cols
  fun entityCursor() = entityCursor
  fun imageParamsForAppIcon() = imageParamsForAppIcon
  fun imageParamsForBoxart() = imageParamsForBoxart
  fun options() = options
  fun pageVersion() = pageVersion
  fun rowCursor() = rowCursor
  fun rows() = rows
  fun sectionVersion() = sectionVersion
  data class CompositeMetrics(
    val diff: String,
    val set: Any?,
  ) {
    fun diff() = diff
    fun set() = set
  }
  data class diff(
    val metric: CompositeMetrics?,
    val CompositeMetrics: List<set?>?,
  ) {
    fun CompositeMetrics() = CompositeMetrics
  }
  data class putMetric(
    val metric: String?,
  )
  data class set(
    val set: String,
    val diff: putMetric?,
  ) {
    fun diff() = diff
    fun set() = set
  }
}
