/*
 * Holds a snapshot's id and creation timestamp, with equality and hashing over both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class SnapshotLite(
  val id: String,
  val createTimestamp: Any,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SnapshotLite) return false

    if (id != other.id) return false
    if (createTimestamp != other.createTimestamp) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // This combines the two hashes with a multiplier of 31: an id hash of 2 and a timestamp hash
    // of 5 give 31*2+5 = 67.
    result = 31 * result + createTimestamp.hashCode()
    return result
  }

  override fun toString(): String {
    return "SnapshotLite(id=$id, createTimestamp=$createTimestamp)"
  }
}
