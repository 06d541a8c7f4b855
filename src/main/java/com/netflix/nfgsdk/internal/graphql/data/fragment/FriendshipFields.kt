/*
 * Holds the friendship fragment's data: one Friendship that wraps a friendship status, with
 * equality, hashing and text all built from that single field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_FriendshipStatus

class FriendshipFields(
  val friendship: Friendship,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FriendshipFields) return false

    if (friendship != other.friendship) return false

    return true
  }

  override fun hashCode(): Int {
    // Delegating to friendship keeps the hash in line with equals, which compares only that field.
    return friendship.hashCode()
  }

  override fun toString(): String {
    return "FriendshipFields(friendship=$friendship)"
  }

  /**
   * A nested object that carries only the status; equality of FriendshipFields depends on this
   * class's equals.
   */
  class Friendship(
    val dataAccessEventArgs: NGPFriendship_FriendshipStatus,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Friendship) return false

      if (dataAccessEventArgs !== other.dataAccessEventArgs) return false

      return true
    }

    override fun hashCode(): Int {
      return dataAccessEventArgs.hashCode()
    }

    override fun toString(): String {
      return "set(getMetric=$dataAccessEventArgs)"
    }
  }
}
