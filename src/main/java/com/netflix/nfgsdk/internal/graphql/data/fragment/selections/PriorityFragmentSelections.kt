package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PlayerProfileFragment

/*
 * The selections of the player fragment PriorityFragment (the player's fields) under the names the
 * player operations call: those of PlayerProfileFragment.
 */

object CpuMetricsCollectorInitializer {
  @JvmStatic
  fun selections(): List<CompiledSelection> = PlayerProfileFragment.fields
}

object PlayerDetailsFragmentSelections {
  @JvmStatic
  fun getRoot(): List<CompiledSelection> = PlayerProfileFragment.fields
}

object PlayerProfileSelections {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = PlayerProfileFragment.fields
}
