package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection

/*
 * The selections of the player fragment SessionFragment under the names the player operations call:
 * it holds no field, so it selects none.
 */

object ScClkTck {
  @JvmStatic
  fun selections(): List<CompiledSelection> = emptyList()
}

object PlayerSummaryFragmentSelections {
  @JvmStatic
  fun getRoot(): List<CompiledSelection> = emptyList()
}

object PlayerStatusSelections {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = emptyList()
}
