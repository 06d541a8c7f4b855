/*
 * Holds three e0_2 values and bases equality, hashing and toString on all of them, in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class addStringArrayToJson private constructor(
  @get:JvmName("diff")
  public val first: e0_2<*>,
  @get:JvmName("getMetric")
  public val second: e0_2<*>,
  @get:JvmName("putMetric")
  public val third: e0_2<*>
) {
  /**
   * This is the only public constructor, and it fills all three fields with e0_2.a_2.b.
   */
  public constructor() : this(e0_2.a_2.b, e0_2.a_2.b, e0_2.a_2.b)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is addStringArrayToJson) return false
    if (first != other.first) return false
    if (second != other.second) return false
    return third == other.third
  }

  /**
   * This combines the three hashes with a multiplier of 31. For example, hashes 1, 2 and 3 give
   * (1*31+2)*31+3 = 1026.
   */
  override fun hashCode(): Int = (first.hashCode() * 31 + second.hashCode()) * 31 + third.hashCode()

  override fun toString(): String =
      "addStringArrayToJson(diff=$first, getMetric=$second, putMetric=$third)"
}
