package com.netflix.nfgsdk.internal.graphql.data.fragment

/**
 * The player fragment that the received invitations hold as a sender's relation: the sender's
 * presence, which network/CompositeMetricsCollector reads.
 */
typealias DiffResetFragment = PresenceFields

object PlayerRelationAdapters {
  @JvmField
  val PlayerRelationAdapter: PlayerFragmentAdapter<DiffResetFragment> = PlayerStatusFragmentImpl_ResponseAdapter.PlayerStatusFragment
}
