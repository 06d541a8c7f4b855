/*
 * Holds a fragment's single optional formatted string, compared and hashed by that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class LocFormattedValue(
  val value: String?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocFormattedValue) return false

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    // A null value hashes to 0, so two instances without a value are equal and hash alike.
    return value?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "LocFormattedValue(value=$value)"
  }

  companion object {
    private var counter = 0
  }
}
