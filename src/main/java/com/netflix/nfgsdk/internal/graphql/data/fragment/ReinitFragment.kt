package com.netflix.nfgsdk.internal.graphql.data.fragment

/**
 * The player fragment that the player operations hold as a player's identity (players social),
 * package (player by handle) and basics (received invitations): the social evidence, which the
 * social readers read and SocialEvidenceFieldsAdapters.SocialEvidenceAdapter reads.
 */
typealias ReinitFragment = SocialEvidenceFields

private val evidence: PlayerFragmentAdapter<SocialEvidenceFields> = PlayerFragmentAdapter(
  SocialEvidenceFieldsAdapters.SocialEvidenceAdapter::fromJson, SocialEvidenceFieldsAdapters.SocialEvidenceAdapter::toJson)

object PlayerIdentityFragmentImpl_ResponseAdapter {
  @JvmField
  val PlayerIdentityFragment: PlayerFragmentAdapter<ReinitFragment> = evidence
}

object PlayerPackageAdapters {
  @JvmField
  val PlayerPackageAdapter: PlayerFragmentAdapter<ReinitFragment> = evidence
}

object PlayerBasicsAdapters {
  @JvmField
  val PlayerBasicsAdapter: PlayerFragmentAdapter<ReinitFragment> = evidence
}
