/*
 * Holds one e0_2<String?> in an immutable wrapper whose equals, hashCode and toString depend only
 * on that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class SessionEnded private constructor(
  @get:JvmName("putMetric")
  public val metric: e0_2<String?>,
) {
  /**
   * The primary constructor is private, so instances built from outside always carry e0_2.a_2.
   */
  public constructor() : this(e0_2.a_2)

  /**
   * A same-reference match short-circuits; null fails the type check.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionEnded) return false
    if (metric != other.metric) return false

    return true
  }

  override fun hashCode(): Int = metric.hashCode()

  override fun toString(): String = "SessionEnded(set=$metric)"
}
