/*
 * Wraps one e0_2 value and bases both equality and hashing on it alone, so the two stay
 * consistent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class NavigationLevelCollector private constructor(
  val metric: e0_2<*>
) {
  /**
   * Outside callers get only this constructor, which fixes metric to e0_2.a_2.b.
   */
  constructor() : this(e0_2.a_2.b)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigationLevelCollector) return false

    if (metric != other.metric) return false

    return true
  }

  override fun hashCode(): Int = metric.hashCode()

  override fun toString(): String = "NavigationLevelCollector(set=$metric)"
}
