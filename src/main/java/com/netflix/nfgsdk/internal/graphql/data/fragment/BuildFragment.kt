package com.netflix.nfgsdk.internal.graphql.data.fragment

/**
 * The player fragment that the player operations hold as a player's avatar (players social) and
 * capabilities (player by handle): the friendship with the current player, which the social readers
 * read and FriendshipFieldsAdapters.FriendshipFragmentAdapter reads.
 */
typealias BuildFragment = FriendshipFields

private val friendship: PlayerFragmentAdapter<FriendshipFields> = PlayerFragmentAdapter(
  FriendshipFieldsAdapters.FriendshipFragmentAdapter::fromJson, FriendshipFieldsAdapters.FriendshipFragmentAdapter::toJson)

object PlayerAvatarFragmentImpl_ResponseAdapter {
  @JvmField
  val PlayerAvatarFragment: PlayerFragmentAdapter<BuildFragment> = friendship
}

object PlayerCapabilitiesAdapters {
  @JvmField
  val PlayerCapabilitiesAdapter: PlayerFragmentAdapter<BuildFragment> = friendship
}
