package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection

/*
 * The selections of the player fragment BuildFragment under the names the player operations call:
 * it holds no field, so it selects none.
 */

object ClockTicksPerSecond {
  @JvmStatic
  fun selections(): List<CompiledSelection> = emptyList()
}

object PlayerInfoFragmentSelections {
  @JvmStatic
  fun getRoot(): List<CompiledSelection> = emptyList()
}
