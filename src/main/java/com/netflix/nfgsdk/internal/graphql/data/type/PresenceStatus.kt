/*
 * Holds two e0_2 values and compares them structurally, so two instances are equal exactly when
 * both fields match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class PresenceStatus(
  val first: e0_2<*> = e0_2.a_2.b,
  val second: e0_2<*> = e0_2.a_2.b,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresenceStatus) return false
    if (first != other.first) return false
    if (second != other.second) return false
    return true
  }

  /**
   * Combines the two field hashes with the usual multiplier of 31, which keeps it consistent with
   * equals.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    return result
  }

  /**
   * The printed labels are diff and putMetric, not first and second.
   */
  override fun toString(): String {
    return "PresenceStatus(diff=$first, putMetric=$second)"
  }
}
