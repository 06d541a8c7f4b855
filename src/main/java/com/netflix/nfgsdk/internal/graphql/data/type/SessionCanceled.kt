/*
 * Wraps a single e0_2<String?> value in an immutable holder, and its equality, hash and text form
 * all come from that one value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class SessionCanceled private constructor(
  @get:JvmName("diff")
  public val metric: e0_2<String?>,
) {
  /**
   * Callers outside the class can only use this constructor, so every instance they create holds
   * e0_2.a_2.
   */
  public constructor() : this(e0_2.a_2)

  /**
   * The identity check returns early, and null or any other type is unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionCanceled) return false
    if (metric != other.metric) return false

    return true
  }

  override fun hashCode(): Int = metric.hashCode()

  override fun toString(): String = "SessionCanceled(getMetric=$metric)"
}
