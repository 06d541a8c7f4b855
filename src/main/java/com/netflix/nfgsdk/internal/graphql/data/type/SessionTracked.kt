/*
 * Pairs an e0_2<String?> with an e0_2<Int?> in an immutable value holder, and equals, hashCode and
 * toString each use both fields in declared order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class SessionTracked private constructor(
  @get:JvmName("CompositeMetrics")
  public val first: e0_2<String?>,
  @get:JvmName("diff")
  public val second: e0_2<Int?>,
) {
  /**
   * The public no-argument constructor fills both fields with e0_2.a_2, because the two-value
   * constructor is private.
   */
  public constructor() : this(e0_2.a_2, e0_2.a_2)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionTracked) return false
    if (first != other.first) return false
    if (second != other.second) return false

    return true
  }

  /**
   * Uses the 31-multiplier combine: first's hash times 31, plus second's hash.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    return result
  }

  override fun toString(): String = "SessionTracked(CompositeMetrics=$first, diff=$second)"
}
