/*
 * Holds a single e0_2 value; equals, hashCode and toString all delegate to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class NavigationLevel private constructor(
  val metric: e0_2<*>
) {
  /**
   * This is the sole public constructor, so instances made outside this class always hold
   * e0_2.a_2.b.
   */
  constructor() : this(e0_2.a_2.b)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigationLevel) return false

    if (metric != other.metric) return false

    return true
  }

  override fun hashCode(): Int = metric.hashCode()

  override fun toString(): String = "NavigationLevel(diff=$metric)"
}
