package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PresenceFieldsSelections

/*
 * The selections of the player fragment LatestDiffFragment (the player's presence) under the names
 * the player operations call: those of the presence fields.
 */

object ProcessorCountFromProc {
  @JvmStatic
  fun selections(): List<CompiledSelection> = PresenceFieldsSelections.selections
}

object PlayerDataFragmentSelections {
  @JvmStatic
  fun getRoot(): List<CompiledSelection> = PresenceFieldsSelections.selections
}
