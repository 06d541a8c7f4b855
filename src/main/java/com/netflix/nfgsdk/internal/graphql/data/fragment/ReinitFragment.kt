package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * The player fragment that the player operations hold as a player's identity (players social),
 * package (player by handle) and basics (received invitations). No file selects or reads a field of
 * it, so it holds none, and its adapters read nothing from the player's object.
 */
data object ReinitFragment : w_2

object PlayerIdentityFragmentImpl_ResponseAdapter {
  @JvmField
  val PlayerIdentityFragment: PlayerFragmentAdapter<ReinitFragment> = PlayerFragmentAdapter.empty(ReinitFragment)
}

object PlayerPackageAdapters {
  @JvmField
  val PlayerPackageAdapter: PlayerFragmentAdapter<ReinitFragment> = PlayerFragmentAdapter.empty(ReinitFragment)
}

object PlayerBasicsAdapters {
  @JvmField
  val PlayerBasicsAdapter: PlayerFragmentAdapter<ReinitFragment> = PlayerFragmentAdapter.empty(ReinitFragment)
}
