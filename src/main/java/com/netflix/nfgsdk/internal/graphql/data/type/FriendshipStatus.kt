/*
 * Wraps a single e0_2 value, defaulting to e0_2.a_2.b, and compares, hashes and prints instances
 * by that value alone, so equal values give equal instances.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class FriendshipStatus(
  val status: e0_2<*> = e0_2.a_2.b,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FriendshipStatus) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int = status.hashCode()

  override fun toString(): String = "FriendshipStatus(getMetric=$status)"
}
