package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
 * The primary constructor is private, so outside code creates an instance through the other
 * constructors, with the fields they do not take at e0_2.a_2.b.
 */
class FriendshipStatusAsync private constructor(
  val first: e0_2<*>,
  val second: e0_2<*>,
  val third: e0_2<*>,
  val fourth: e0_2<*>,
  val fifth: e0_2<*>,
) {
  constructor() : this(e0_2.a_2.b, e0_2.a_2.b, e0_2.a_2.b, e0_2.a_2.b, e0_2.a_2.b)

  /** The first three fields, as the page capabilities (discovery/requests/SectionListCapabilities) give them. */
  constructor(first: e0_2<*>, second: e0_2<*>, third: e0_2<*>) : this(first, second, third, e0_2.a_2.b, e0_2.a_2.b)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FriendshipStatusAsync) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    if (fifth != other.fifth) return false
    return true
  }

  /**
   * It folds the fields in declaration order with multiplier 31, so swapping two unequal fields
   * changes the hash.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    result = 31 * result + third.hashCode()
    result = 31 * result + fourth.hashCode()
    result = 31 * result + fifth.hashCode()
    return result
  }

  override fun toString(): String =
      "FriendshipStatusAsync(getMetric=$first, putMetric=$second, diff=$third, CompositeMetrics=$fourth, set=$fifth)"
}
