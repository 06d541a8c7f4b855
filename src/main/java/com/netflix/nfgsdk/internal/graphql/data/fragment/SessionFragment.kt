package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * The player fragment that the player operations hold as a player's handle (players social),
 * metadata (player by handle) and status (received invitations). No file selects or reads a field
 * of it, so it holds none, and its adapters read nothing from the player's object.
 */
data object SessionFragment : w_2

object PlayerHandleFragmentImpl_ResponseAdapter {
  @JvmField
  val PlayerHandleFragment: PlayerFragmentAdapter<SessionFragment> = PlayerFragmentAdapter.empty(SessionFragment)
}

object MetadataAdapters {
  @JvmField
  val MetadataAdapter: PlayerFragmentAdapter<SessionFragment> = PlayerFragmentAdapter.empty(SessionFragment)
}

object PlayerStatusAdapters {
  @JvmField
  val PlayerStatusAdapter: PlayerFragmentAdapter<SessionFragment> = PlayerFragmentAdapter.empty(SessionFragment)
}
