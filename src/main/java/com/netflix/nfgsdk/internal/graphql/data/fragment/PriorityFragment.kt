package com.netflix.nfgsdk.internal.graphql.data.fragment

/**
 * The player fragment that the player operations hold as a player's profile (players social,
 * received invitations) and identifier (player by handle): the player's fields (id, public identity,
 * profile icon), which PlayerProfileAdapters reads.
 */
typealias PriorityFragment = PlayerFields

object PlayerProfileFragmentImpl_ResponseAdapter {
  @JvmField
  val PlayerProfileFragment: PlayerFragmentAdapter<PlayerFields> =
      PlayerFragmentAdapter(PlayerProfileAdapters.PlayerProfileAdapter::read, PlayerProfileAdapters.PlayerProfileAdapter::write)
}

object PlayerIdentifierAdapters {
  @JvmField
  val PlayerIdentifierAdapter: PlayerFragmentAdapter<PlayerFields> = PlayerProfileFragmentImpl_ResponseAdapter.PlayerProfileFragment
}
