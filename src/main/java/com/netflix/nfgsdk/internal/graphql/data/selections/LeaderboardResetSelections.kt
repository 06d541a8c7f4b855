/*
 * Describes a leaderboard read, chosen by the leaderboardName variable, that returns the
 * leaderboard's name and a window of entries from playerCentricEntries. The maxEntries variable
 * sizes that window. The lists are built inner to outer, and each one reads only lists declared
 * above it. The last list, __selections, is what leaderboardSelections() returns. Both polymorphic
 * levels request a non-null __typename so that the fragment matching the returned type can be
 * chosen.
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
 * Holds only read-only lists, built once when the object is first used. The public method hands
 * out that same list on every call.
 */
object LeaderboardResetSelections {
  /**
   * The entry fields come from the LeaderboardEntriesFragmentSelections fragment, guarded by __typename
   * NGPLeaderboard_EntriesConnection, which matches the shape used for topEntries.
   */
  private val __playerCentricEntries: List<CompiledSelection> = listOf(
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
   * playerCentricEntries takes maxEntries from the operation variable of the same name. Unlike
   * name, it has no notNull() wrapper, so the connection may be absent.
   */
  private val __ngpLeaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = StringScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playerCentricEntries",
      type = EntriesConnectionResult.metric
    ).arguments(
      arguments = listOf(
        CompiledArgument(
          name = "maxEntries",
          value = CompiledVariable("maxEntries")
        )
      )
    ).selections(
      selections = __playerCentricEntries
    ).build())

  /**
   * The leaderboard fields apply only when __typename is NGPLeaderboard; a result of any other
   * type yields just __typename.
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
   * This is the root field, bound to the leaderboardName variable. It reads __root during
   * initialization, so it must stay declared after it.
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
   * Selections of the ngpLeaderboard field with the entries around the current player.
   */
  @JvmStatic
  public fun leaderboardSelections(): List<CompiledSelection> = __selections
}
