package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection

/*
 * The selections of the player fragment ReinitFragment under the names the player operations call:
 * it holds no field, so it selects none.
 */

object PlayerSnapshot {
  @JvmStatic
  fun selections(): List<CompiledSelection> = emptyList()
}

object PlayerFieldsFragmentSelections {
  @JvmStatic
  fun getRoot(): List<CompiledSelection> = emptyList()
}

object PlayerIdentitySelections {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = emptyList()
}
