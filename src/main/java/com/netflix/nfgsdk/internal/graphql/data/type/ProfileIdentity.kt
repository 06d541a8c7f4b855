/*
 * Holds three e0_2 fields with structural equality, and order matters because each field is
 * compared and hashed by position.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class ProfileIdentity(
  val first: e0_2<*> = e0_2.a_2.b,
  val second: e0_2<*> = e0_2.a_2.b,
  val third: e0_2<*> = e0_2.a_2.b,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileIdentity) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    return true
  }

  /**
   * With field hashes a, b and c, the result is (a*31 + b)*31 + c, which is 961a + 31b + c in
   * wrapping Int arithmetic.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    result = 31 * result + third.hashCode()
    return result
  }

  /**
   * Prints the fields as CompositeMetrics, getMetric and diff, in that order.
   */
  override fun toString(): String {
    return "ProfileIdentity(CompositeMetrics=$first, getMetric=$second, diff=$third)"
  }
}
