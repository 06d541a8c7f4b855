/*
 * Describes what is read for one leaderboard, chosen by the leaderboardName variable: its name
 * and, if present, the current player's entry. Selections nest from the inside out. The entry
 * fields come from the shared LeaderboardEntry selections, then sit under the NGPLeaderboard
 * fragment, then under the ngpLeaderboard field that root() returns. Both polymorphic levels fetch
 * a non-null __typename, so only the matching fragment is applied.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.StatSelections as LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResult as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntryResult

object LeaderboardCurrentPlayerEntrySelections {
  /**
   * The entry's fields are taken whole from LeaderboardEntry.selections and apply only when
   * __typename is NGPLeaderboard_Entry. For any other type, only __typename is kept.
   */
  private val __currentPlayerEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.metric.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_Entry",
      possibleTypes = listOf("NGPLeaderboard_Entry")
    ).selections(
      selections = LeaderboardEntry.selections
    ).build())

  /**
   * name is non-null, while currentPlayerEntry has no notNull() wrapper and may be missing from
   * the response.
   */
  private val __ngpLeaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = StringScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentPlayerEntry",
      type = LeaderboardEntryResult.set()
    ).selections(
      selections = __currentPlayerEntry
    ).build())

  /**
   * The leaderboard fields apply only when the object's __typename is NGPLeaderboard; any other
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
   * This list is declared last because it reads __root while the object initializes.
   * leaderboardName is bound to the operation variable of the same name, so the operation must
   * declare that variable.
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
   * Selections of the ngpLeaderboard field with the current player's entry.
   */
  @JvmStatic
  public fun root(): List<CompiledSelection> = __selections
}
