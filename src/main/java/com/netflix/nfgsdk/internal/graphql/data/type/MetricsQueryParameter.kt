/*
 * Holds ten optional device fields for a metrics query. Every field defaults to Optional.Absent,
 * so a caller sets only the values it has, and each no-argument accessor returns one field
 * unchanged for the adapter to read.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/skipLines.kt; its fields are the ones that adapter writes.
data class MetricsQueryParameter(
  val memoryInMB: Optional<Any?> = Optional.Absent,
  val manufacturer: Optional<Any?> = Optional.Absent,
  val modelName: Optional<Any?> = Optional.Absent,
  val osApi: Optional<Any?> = Optional.Absent,
  val chipset: Optional<Any?> = Optional.Absent,
  val chipsetHardware: Optional<Any?> = Optional.Absent,
  val webViewPackageName: Optional<Any?> = Optional.Absent,
  val webViewVersionName: Optional<Any?> = Optional.Absent,
  val formFactor: Optional<Any?> = Optional.Absent,
  val nrdpDeviceModel: Optional<Any?> = Optional.Absent,
) {
  fun getMetric(): Optional<Any?> = memoryInMB
  fun diff(): Optional<Any?> = manufacturer
  fun set(): Optional<Any?> = modelName
  fun CompositeMetrics(): Optional<Any?> = osApi
  fun putMetric(): Optional<Any?> = chipset
  fun setIsValid(): Optional<Any?> = chipsetHardware
  /**
   * equals() takes no argument, so it is an overload that returns webViewPackageName; data-class
   * equality through equals(other) still compares all ten fields.
   */
  fun equals(): Optional<Any?> = webViewPackageName
  fun getMetrics(): Optional<Any?> = webViewVersionName
  fun isValid(): Optional<Any?> = formFactor
  fun CompositeMetricsCollectorBuilder(): Optional<Any?> = nrdpDeviceModel
}
