/*
 * Wraps a single e0_2 value, which defaults to e0_2.a_2; equality, hash code and string form all
 * depend on that value alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class AchievementActionType(
  val `value`: e0_2<*> = e0_2.a_2
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementActionType) return false
    // Two instances are equal when their wrapped values are equal.
    return value == other.value
  }

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "AchievementActionType(CompositeMetrics=${value})"
}
