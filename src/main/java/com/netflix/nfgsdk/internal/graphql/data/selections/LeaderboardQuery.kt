/*
 * Describes the response of a query for the previous occurrence of a named leaderboard: its name,
 * total player entries and recurring state. The tree runs root field → NGPLeaderboard fragment →
 * leaderboardFields → recurringState → NGPLeaderboard_RecurringState fragment →
 * RecurringStateSelections. __typename is selected at both fragment levels so that each fragment
 * applies only when the returned type name matches its single possible type. The lists are
 * declared innermost first because Kotlin initializes object properties top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.RecurringStateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt as IntScalar
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardRecurringState
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard as NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

object LeaderboardQuery {

  private val recurringStateFragments: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledFragment.Builder(
                  "NGPLeaderboard_RecurringState", listOf(
                  "NGPLeaderboard_RecurringState"
          ))
                  .selections(RecurringStateSelections.selections)
                  .build()
  )

  /**
   * name is a non-null ID, while totalPlayerEntries and recurringState are not wrapped in notNull
   * and may be missing from a valid response.
   */
  private val leaderboardFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("name", IdScalar.type.notNull())
                  .build(),
          CompiledField.Builder("totalPlayerEntries", IntScalar.type)
                  .build(),
          CompiledField.Builder("recurringState", LeaderboardRecurringState.type)
                  .selections(recurringStateFragments)
                  .build()
  )

  private val leaderboardFragments: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledFragment.Builder(
                  "NGPLeaderboard", listOf(
                  "NGPLeaderboard"
          ))
                  .selections(leaderboardFields)
                  .build()
  )

  /**
   * Root selection: the previous occurrence of the leaderboard named by `leaderboardName`.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
          CompiledField.Builder("ngpLeaderboard_previousOccurrence", NGPLeaderboard.set())
                  .arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
                  .selections(leaderboardFragments)
                  .build()
  )
}
