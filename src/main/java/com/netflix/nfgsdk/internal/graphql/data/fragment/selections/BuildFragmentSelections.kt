package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection

/*
 * The selections of the player fragment BuildFragment (the friendship) under the names the player
 * operations call: those of FriendshipSelections.
 */

object ClockTicksPerSecond {
  @JvmStatic
  fun selections(): List<CompiledSelection> = FriendshipSelections.fields
}

object PlayerInfoFragmentSelections {
  @JvmStatic
  fun getRoot(): List<CompiledSelection> = FriendshipSelections.fields
}
