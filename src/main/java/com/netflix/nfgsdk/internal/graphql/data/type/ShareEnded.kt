/*
 * Immutable wrapper around one e0_2<String?>, whose equals, hashCode and toString all rest on that
 * single field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class ShareEnded private constructor(
  @get:JvmName("set")
  public val metric: e0_2<String?>,
) {
  /**
   * The private primary constructor means outside callers only get instances holding e0_2.a_2.
   */
  public constructor() : this(e0_2.a_2)

  /**
   * Null or a non-ShareEnded argument is never equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareEnded) return false
    if (metric != other.metric) return false

    return true
  }

  override fun hashCode(): Int = metric.hashCode()

  override fun toString(): String = "ShareEnded(diff=$metric)"
}
