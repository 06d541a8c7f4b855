package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * All fields necessary to remove a friend
 *
 * @param playerId ngp player id of the friend to remove
 */
data class NGPFriendship_RemoveFriendInput(
  @get:JvmName("CompositeMetrics")
  val playerId: String
) {
  override fun toString(): String = "NGPFriendship_RemoveFriendInput(playerId=$playerId)"
}
