/*
 * Holds one e0_2 value, with equals and hashCode derived from that value alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class NavigationLevelCollectornavigationLevels1 private constructor(
  @get:JvmName("putMetric") val metric: e0_2<*>
) {
  constructor() : this(e0_2.a_2.b)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigationLevelCollectornavigationLevels1) return false

    if (metric != other.metric) return false

    return true
  }

  override fun hashCode(): Int = metric.hashCode()

  override fun toString(): String = "NavigationLevelCollectornavigationLevels1(putMetric=$metric)"
}
