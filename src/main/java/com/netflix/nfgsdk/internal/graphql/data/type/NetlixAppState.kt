package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * All fields necessary to remove a friend
 *
 * @param playerId ngp player id of the friend to remove
 */
data class NetlixAppState(
  @get:JvmName("CompositeMetrics")
  val playerId: String
) {
  /**
   * toString reports the name NGPFriendship_RemoveFriendInput, not NetlixAppState, so logs show
   * that name.
   */
  override fun toString(): String = "NGPFriendship_RemoveFriendInput(playerId=$playerId)"
}
