/*
 * Holds a metric id with an optional event and label, printed by toString under fixed labels.
 */
package com.netflix.hawkins.consumer.component.event

public data class MetricEntry(
  val id: String,
  val event: MetricEvent? = null,
  val label: String? = null,
) {

  override fun toString(): String {
    return "CompositeMetrics(CompositeMetrics=" + id + ", getMetric=" + event + ", set=" + label + ")"
  }
}
