package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.BlockFragment

/*
 * The selections of the player fragment SessionFragment (the block) under the names the player
 * operations call: those of BlockFragment.
 */

object ScClkTck {
  @JvmStatic
  fun selections(): List<CompiledSelection> = BlockFragment.fields
}

object PlayerSummaryFragmentSelections {
  @JvmStatic
  fun getRoot(): List<CompiledSelection> = BlockFragment.fields
}

object PlayerStatusSelections {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = BlockFragment.fields
}
