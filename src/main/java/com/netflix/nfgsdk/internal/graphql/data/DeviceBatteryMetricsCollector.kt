package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.type.GameTrackingInfo
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput

/**
 * The games home page operation as its variables adapter (DeviceBatteryMetricsCollectorAdapter)
 * and response adapters (resetState) hold it; no file holds its operation id.
 */
data class DeviceBatteryMetricsCollector(
  val options: GameTrackingInfo?,
  val rows: Int,
  val cols: Int,
  val rowCursor: String?,
  val entityCursor: String?,
  val pageVersion: String?,
  val sectionVersion: String?,
  val imageParamsForBoxart: ImageParamsInput,
  val imageParamsForAppIcon: ImageParamsInput,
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

  /** The home page: its __typename and, for a Pinot page, the page fragment. */
  data class CompositeMetrics(
    val diff: String,
    val set: NoConnectionError?,
  ) {
    fun diff() = diff
    fun set() = set
  }

  /** The answer: the games home page and the global assets. */
  data class diff(
    val metric: CompositeMetrics?,
    val CompositeMetrics: List<set?>?,
  ) {
    fun CompositeMetrics() = CompositeMetrics
  }

  /** An artwork's url. */
  data class putMetric(
    val metric: String?,
  )

  /** A global asset: its entity id and artwork. */
  data class set(
    val set: String,
    val diff: putMetric?,
  ) {
    fun diff() = diff
    fun set() = set
  }
}
