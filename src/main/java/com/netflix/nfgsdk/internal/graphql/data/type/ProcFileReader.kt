/*
 * Wraps a single e0_2 value, and its equality, hash and string form all delegate to that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

class ProcFileReader(
  val value: e0_2<*> = e0_2.a_2.b,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProcFileReader) return false
    if (value != other.value) return false
    return true
  }

  /**
   * Returns the value's own hash, which matches equals because equals compares only value.
   */
  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    return "ProcFileReader(CompositeMetrics=$value)"
  }
}
