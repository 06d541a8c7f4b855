/*
 * Builds the compiled selection tree for reading a leaderboard by name together with a page of its
 * entries; root() returns the top list, and each inner list nests the one declared above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.LeaderboardEntriesFragmentSelections as LeaderboardEntriesSelections
import com.netflix.nfgsdk.internal.graphql.data.type.EntriesConnectionResult
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResult

object LeaderboardSelections {
  private val entriesConnectionFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull())
      .build(),
      CompiledFragment.Builder(
        "NGPLeaderboard_EntriesConnection",
        listOf("NGPLeaderboard_EntriesConnection")
      )
      .selections(LeaderboardEntriesSelections.selections)
      .build()
  )

  /**
   * moreEntries takes the before and last variables as they stand. Its connection fields come from
   * LeaderboardEntriesSelections.selections, so any change there also changes what this tree
   * requests.
   */
  private val entriesFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("name", GraphQLID.type.notNull())
      .build(),
      CompiledField.Builder("moreEntries", EntriesConnectionResult.metric)
      .arguments(listOf(
        CompiledArgument("before", CompiledVariable("before")),
        CompiledArgument("last", CompiledVariable("last"))
      ))
      .selections(entriesConnectionFields)
      .build()
  )

  /**
   * name and moreEntries are only requested when __typename is NGPLeaderboard; for another result
   * type only __typename comes back.
   */
  private val leaderboardFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull())
      .build(),
      CompiledFragment.Builder(
        "NGPLeaderboard",
        listOf("NGPLeaderboard")
      )
      .selections(entriesFields)
      .build()
  )

  /**
   * ngpLeaderboard has a nullable type here, so the whole result may be null; leaderboardName
   * comes from the operation variable of that name.
   */
  private val ngpLeaderboardFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpLeaderboard", LeaderboardResult.type)
      .arguments(listOf(
        CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
      ))
      .selections(leaderboardFields)
      .build()
  )

  @JvmStatic
  fun root(): List<CompiledSelection> = ngpLeaderboardFields
}
