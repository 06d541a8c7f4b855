/*
 * Describes a leaderboard read, chosen by the leaderboardName variable, that returns the
 * leaderboard's name and its topEntries connection. The size of topEntries comes from the
 * maxEntries variable. Selections nest inner to outer: the shared entries fragment, then the
 * NGPLeaderboard fragment, then the ngpLeaderboard field that root() returns. Each property reads
 * only the ones declared above it. At both polymorphic levels a non-null __typename picks the
 * fragment to apply.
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
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

/**
 * Holds only read-only lists, built once on first use. root() returns the same list object each
 * time.
 */
object LeaderboardTopEntriesSelections {
  /**
   * The entry fields come from the LeaderboardEntriesFragmentSelections fragment, which applies only when __typename is
   * NGPLeaderboard_EntriesConnection.
   */
  private val __topEntries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.metric.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_EntriesConnection",
      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
    ).selections(
      selections = LeaderboardEntriesFragmentSelections.selections
    ).build())

  /**
   * The topEntries argument is named first, but its value comes from the maxEntries variable, so
   * the operation must declare maxEntries; renaming either side breaks the binding. topEntries has
   * no notNull() wrapper, while name does.
   */
  private val __ngpLeaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = StringScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "topEntries",
      type = NGPLeaderboardEntriesConnection.metric
    ).arguments(
      arguments = listOf(
        CompiledArgument(
          name = "first",
          value = CompiledVariable("maxEntries")
        )
      )
    ).selections(
      selections = __topEntries
    ).build())

  /**
   * The leaderboard fields apply only when __typename is NGPLeaderboard; for other types, only
   * __typename is read.
   */
  private val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.metric.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(
      selections = __ngpLeaderboard
    ).build())

  /**
   * This is the outermost selection, bound to the leaderboardName variable. It reads __root, so it
   * must remain below it.
   */
  private val __selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard",
      type = Leaderboard.type
    ).arguments(
      arguments = listOf(
        CompiledArgument(
          name = "leaderboardName",
          value = CompiledVariable("leaderboardName")
        )
      )
    ).selections(
      selections = __root
    ).build())

  /**
   * Selections of the ngpLeaderboard field with its top entries.
   */
  @JvmStatic
  public fun root(): List<CompiledSelection> = __selections
}
