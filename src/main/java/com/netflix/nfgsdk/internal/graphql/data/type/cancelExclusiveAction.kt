/*
 * Wraps one e0_2 value whose Java getter is diff, and equals and hashCode use only that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class cancelExclusiveAction private constructor(
  @get:JvmName("diff")
  public val `value`: e0_2<*>
) {
  /**
   * This is the only public constructor, since the primary one is private.
   */
  public constructor() : this(e0_2.a_2.b)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is cancelExclusiveAction) return false
    return value == other.value
  }

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "cancelExclusiveAction(putMetric=$value)"
}
