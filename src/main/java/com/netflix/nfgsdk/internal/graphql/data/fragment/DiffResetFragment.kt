package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * The player fragment that the received invitations hold as a sender's relation. No file selects or
 * reads a field of it, so it holds none, and its adapter reads nothing from the player's object.
 */
data object DiffResetFragment : w_2

object PlayerRelationAdapters {
  @JvmField
  val PlayerRelationAdapter: PlayerFragmentAdapter<DiffResetFragment> = PlayerFragmentAdapter.empty(DiffResetFragment)
}
