/*
 * Holds one e0_2 value that callers may supply, and compares and hashes instances by that value
 * alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class NavigationLevelCollectorsessionListener1(
  @get:JvmName("putMetric") val metric: e0_2<*> = e0_2.a_2.b
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigationLevelCollectorsessionListener1) return false

    if (metric != other.metric) return false

    return true
  }

  override fun hashCode(): Int = metric.hashCode()

  override fun toString(): String =
      "NavigationLevelCollectorsessionListener1(CompositeMetrics=$metric)"
}
