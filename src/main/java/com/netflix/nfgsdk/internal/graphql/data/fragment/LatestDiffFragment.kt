package com.netflix.nfgsdk.internal.graphql.data.fragment

/**
 * The player fragment that the player operations hold as a player's status (players social) and
 * features (player by handle): the player's presence, which the social readers read
 * (network/PresenceRequest, LatestDiffFetcher) and PresenceFieldsAdapter reads.
 */
typealias LatestDiffFragment = PresenceFields

private val presence: PlayerFragmentAdapter<PresenceFields> = PlayerFragmentAdapter(
  PresenceFieldsAdapter.PresenceFieldsRootAdapter::fromJson, PresenceFieldsAdapter.PresenceFieldsRootAdapter::toJson)

object PlayerStatusFragmentImpl_ResponseAdapter {
  @JvmField
  val PlayerStatusFragment: PlayerFragmentAdapter<LatestDiffFragment> = presence
}

object FeaturesAdapters {
  @JvmField
  val FeaturesAdapter: PlayerFragmentAdapter<LatestDiffFragment> = presence
}
