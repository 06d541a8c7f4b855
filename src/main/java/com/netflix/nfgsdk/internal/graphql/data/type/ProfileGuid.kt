/*
 * Wraps a single e0_2 value, and equality and hashing depend only on that value; toString prints
 * it under the label set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class ProfileGuid(
  val value: e0_2<*> = e0_2.a_2.b,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileGuid) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    return "ProfileGuid(set=$value)"
  }
}
