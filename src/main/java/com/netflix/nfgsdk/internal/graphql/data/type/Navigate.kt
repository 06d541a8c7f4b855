/*
 * Wraps one e0_2 value; equality, hashing and toString all depend on that value alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class Navigate private constructor(
  @get:JvmName("putMetric")
  public val metric: e0_2<*>,
) {
  /**
   * This is the only public constructor, because the primary one is private, and it always sets
   * metric to e0_2.a_2.b.
   */
  public constructor() : this(e0_2.a_2.b)

  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is Navigate)
      return false
    if (metric != other.metric)
      return false
    return true
  }

  override fun hashCode(): Int = metric.hashCode()

  override fun toString(): String = "Navigate(getMetric=$metric)"
}
