package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * The player fragment that the player operations hold as a player's status (players social) and
 * features (player by handle). No file selects or reads a field of it, so it holds none, and its
 * adapters read nothing from the player's object.
 */
data object LatestDiffFragment : w_2

object PlayerStatusFragmentImpl_ResponseAdapter {
  @JvmField
  val PlayerStatusFragment: PlayerFragmentAdapter<LatestDiffFragment> = PlayerFragmentAdapter.empty(LatestDiffFragment)
}

object FeaturesAdapters {
  @JvmField
  val FeaturesAdapter: PlayerFragmentAdapter<LatestDiffFragment> = PlayerFragmentAdapter.empty(LatestDiffFragment)
}
