/*
 * Declares the selection tree for fetching the previous occurrence of a leaderboard by name,
 * reading its name and the current player's entry in it. The lists are built inner first. The
 * entry fields come from LeaderboardEntryFragmentSelections.selections and are wrapped by the
 * NGPLeaderboard fragment. That fragment is in turn wrapped by the root field, which takes the
 * leaderboardName variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.StatSelections as LeaderboardEntryFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntryResult
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResult

// Compiled selection set of the ngpLeaderboard_previousOccurrence query.
object PreviousOccurrenceQuery {
  /**
   * Entry fields are shared through LeaderboardEntryFragmentSelections and apply only when
   * __typename is NGPLeaderboard_Entry.
   */
  private val currentPlayerEntry: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder("NGPLeaderboard_Entry", listOf("NGPLeaderboard_Entry"))
          .selections(LeaderboardEntryFragmentSelections.selections)
          .build()
  )

  /**
   * name is a required ID. The type of currentPlayerEntry is not wrapped in notNull here, unlike
   * name.
   */
  private val asNGPLeaderboard: List<CompiledSelection> = listOf(
      CompiledField.Builder("name", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("currentPlayerEntry", LeaderboardEntryResult.set())
          .selections(currentPlayerEntry)
          .build()
  )

  /**
   * Leaderboard fields are read only when the returned __typename is NGPLeaderboard.
   */
  private val ngpLeaderboard_previousOccurrence: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard"))
          .selections(asNGPLeaderboard)
          .build()
  )

  /**
   * leaderboardName is filled from the operation variable of the same name, which must be supplied
   * when the query runs. The result type is not wrapped in notNull.
   */
  private val previousOccurrenceQuery: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpLeaderboard_previousOccurrence", LeaderboardResult.type)
          .arguments(
              listOf(
                  CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
              )
          )
          .selections(ngpLeaderboard_previousOccurrence)
          .build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = previousOccurrenceQuery
}
