/*
 * Immutable holder for an e0_2<String?> and an e0_2<Int?>, and equals, hashCode and toString all
 * use both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class SlotStatus private constructor(
  @get:JvmName("putMetric")
  public val first: e0_2<String?>,
  @get:JvmName("CompositeMetrics")
  public val second: e0_2<Int?>,
) {
  /**
   * The no-argument constructor is the only public one, so externally created instances hold
   * e0_2.a_2 in both fields.
   */
  public constructor() : this(e0_2.a_2, e0_2.a_2)

  /**
   * The identity match returns early, and otherwise both fields must be equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SlotStatus) return false
    if (first != other.first) return false
    if (second != other.second) return false

    return true
  }

  /**
   * Combines the two hashes as first times 31, plus second, so the fields are not interchangeable.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    return result
  }

  override fun toString(): String = "SlotStatus(CompositeMetrics=$first, putMetric=$second)"
}
