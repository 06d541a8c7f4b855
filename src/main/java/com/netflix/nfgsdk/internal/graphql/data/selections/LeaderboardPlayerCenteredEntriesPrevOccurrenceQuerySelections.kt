/*
 * Builds the selection tree for ngpLeaderboard_previousOccurrence, looked up by the
 * leaderboardName variable. It reads the leaderboard's name and its player-centric entries, capped
 * by maxEntries. Each level that can take more than one type selects __typename and one fragment.
 * The entries connection's fields come from LeaderboardEntriesFragmentSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.LeaderboardEntriesFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResult as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.EntriesConnectionResult
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

/**
 * Selection tree of LeaderboardPlayerCenteredEntriesPrevOccurrence, which no file held: the entries
 * around the current player in the previous occurrence, shaped as LeaderboardResetSelections is for
 * the current one and as PreviousOccurrenceQueryAdapter reads them.
 */
object LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections {
  /**
   * The entry fields are read only when __typename is NGPLeaderboard_EntriesConnection. Any other
   * connection type yields __typename alone.
   */
  private val playerCentricEntries: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf("NGPLeaderboard_EntriesConnection"))
      .selections(LeaderboardEntriesFragmentSelections.selections).build())

  /**
   * Here the schema argument and the variable share the name maxEntries, unlike topEntries, where
   * first is bound to maxEntries. playerCentricEntries has no notNull, so it may be null.
   */
  private val onLeaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", StringScalar.type.notNull()).build(),
    CompiledField.Builder("playerCentricEntries", EntriesConnectionResult.metric)
      .arguments(listOf(CompiledArgument("maxEntries", CompiledVariable("maxEntries"))))
      .selections(playerCentricEntries).build())

  /**
   * The leaderboard's name and entries are read only when __typename is NGPLeaderboard.
   */
  private val previousOccurrence: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard")).selections(onLeaderboard).build())

  @JvmStatic
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpLeaderboard_previousOccurrence", Leaderboard.type)
      .arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
      .selections(previousOccurrence).build())
}
