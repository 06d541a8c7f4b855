package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.SocialEvidenceFragment

/*
 * The selections of the player fragment ReinitFragment (the social evidence) under the names the
 * player operations call: those of SocialEvidenceFragment.
 */

object PlayerSnapshot {
  @JvmStatic
  fun selections(): List<CompiledSelection> = SocialEvidenceFragment.fields
}

object PlayerFieldsFragmentSelections {
  @JvmStatic
  fun getRoot(): List<CompiledSelection> = SocialEvidenceFragment.fields
}

object PlayerIdentitySelections {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = SocialEvidenceFragment.fields
}
