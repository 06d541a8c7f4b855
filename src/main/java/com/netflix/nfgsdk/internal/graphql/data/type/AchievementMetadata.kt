/*
 * Wraps an e0_2<Int?> value; equality, hash code and string form all come from that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class AchievementMetadata private constructor(
  val `value`: e0_2<Int?>
) {
  /**
   * The primary constructor is private, so callers outside this class can only create instances
   * holding e0_2.a_2.
   */
  constructor() : this(e0_2.a_2)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementMetadata) return false
    return value == other.value
  }

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "AchievementMetadata(set=${value})"
}
