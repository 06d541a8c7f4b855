package com.netflix.nfgsdk.internal.graphql.data.fragment

/**
 * The player fragment that the player operations hold as a player's handle (players social),
 * metadata (player by handle) and status (received invitations): the block between the players and
 * its date, which the social readers read and BlockFieldsAdapters.BlockAdapter reads.
 */
typealias SessionFragment = BlockFields

private val block: PlayerFragmentAdapter<BlockFields> = PlayerFragmentAdapter(
  BlockFieldsAdapters.BlockAdapter::fromJson, BlockFieldsAdapters.BlockAdapter::toJson)

object PlayerHandleFragmentImpl_ResponseAdapter {
  @JvmField
  val PlayerHandleFragment: PlayerFragmentAdapter<SessionFragment> = block
}

object MetadataAdapters {
  @JvmField
  val MetadataAdapter: PlayerFragmentAdapter<SessionFragment> = block
}

object PlayerStatusAdapters {
  @JvmField
  val PlayerStatusAdapter: PlayerFragmentAdapter<SessionFragment> = block
}
