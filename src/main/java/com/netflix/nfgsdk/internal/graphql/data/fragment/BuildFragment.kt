package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * The player fragment that the player operations hold as a player's avatar (players social) and
 * capabilities (player by handle). No file selects or reads a field of it, so it holds none, and
 * its adapters read nothing from the player's object.
 */
data object BuildFragment : w_2

object PlayerAvatarFragmentImpl_ResponseAdapter {
  @JvmField
  val PlayerAvatarFragment: PlayerFragmentAdapter<BuildFragment> = PlayerFragmentAdapter.empty(BuildFragment)
}

object PlayerCapabilitiesAdapters {
  @JvmField
  val PlayerCapabilitiesAdapter: PlayerFragmentAdapter<BuildFragment> = PlayerFragmentAdapter.empty(BuildFragment)
}
