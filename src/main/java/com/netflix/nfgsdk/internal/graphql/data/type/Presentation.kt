/*
 * Holds six e0_2 fields, each defaulting to e0_2.a_2.b, with equality and hashing over all six in
 * declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class Presentation(
  val first: e0_2<*> = e0_2.a_2.b,
  val second: e0_2<*> = e0_2.a_2.b,
  val third: e0_2<*> = e0_2.a_2.b,
  val fourth: e0_2<*> = e0_2.a_2.b,
  val fifth: e0_2<*> = e0_2.a_2.b,
  val sixth: e0_2<*> = e0_2.a_2.b,
) {
  /**
   * Compares fields in declaration order and returns false at the first mismatch, so the same
   * values in swapped positions count as different.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Presentation) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    if (fifth != other.fifth) return false
    if (sixth != other.sixth) return false
    return true
  }

  /**
   * Folds each field in as result = 31 * result + hash, so hashes h1..h6 give h1*31^5 + h2*31^4 +
   * ... + h6, wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    result = 31 * result + third.hashCode()
    result = 31 * result + fourth.hashCode()
    result = 31 * result + fifth.hashCode()
    result = 31 * result + sixth.hashCode()
    return result
  }

  /**
   * Labels such as CompositeMetrics and getMetrics differ from the property names, so logged text
   * will not match the field names.
   */
  override fun toString(): String {
    return "Presentation(CompositeMetrics=$first, diff=$second, putMetric=$third, getMetric=$fourth, set=$fifth, getMetrics=$sixth)"
  }
}
