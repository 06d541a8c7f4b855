/*
 * Holds an e0_2<String?> and an e0_2<Int?> as an immutable pair, and both fields take part in
 * equality, hashing and the text form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class Share private constructor(
  @get:JvmName("set")
  public val first: e0_2<String?>,
  @get:JvmName("putMetric")
  public val second: e0_2<Int?>,
) {
  /**
   * This is the only constructor open to callers, and it sets both fields to e0_2.a_2.
   */
  public constructor() : this(e0_2.a_2, e0_2.a_2)

  /**
   * Both fields must match, checked first then second; null or a different class returns false.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Share) return false
    if (first != other.first) return false
    if (second != other.second) return false

    return true
  }

  /**
   * The field order matters because first is scaled by 31 before second is added.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    return result
  }

  override fun toString(): String = "Share(CompositeMetrics=$first, diff=$second)"
}
