/*
 * Describes the response of a query that fetches games by id and reads six shared Game fragments
 * for each one: summary, artwork, details, rating, tags and install data. Each game passes through
 * two fragment levels. gameFields selects __typename and unifiedEntityId and wraps gameFragments
 * in a Game fragment, which selects __typename again plus the six inner fragments. Every fragment
 * lists only Game as a possible type, so an entry with another __typename contributes just its
 * typename and id. Properties initialize in textual order, so gameFragments must stay above
 * gameFields, and both above selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameArtworkSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameDetailsSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameInstallSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameRatingSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameSummarySelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameTagsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Game
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

object GamesQuery {

  /**
   * GameDetailsSelections is read through its fields property while the other five objects expose
   * selections, so each reference must follow the property name its object declares.
   */
  private val gameFragments: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledFragment.Builder(
                  "Game", listOf(
                  "Game"
          ))
                  .selections(GameSummarySelections.selections)
                  .build(),
          CompiledFragment.Builder(
                  "Game", listOf(
                  "Game"
          ))
                  .selections(GameArtworkSelections.selections)
                  .build(),
          CompiledFragment.Builder(
                  "Game", listOf(
                  "Game"
          ))
                  .selections(GameDetailsSelections.fields)
                  .build(),
          CompiledFragment.Builder(
                  "Game", listOf(
                  "Game"
          ))
                  .selections(GameRatingSelections.selections)
                  .build(),
          CompiledFragment.Builder(
                  "Game", listOf(
                  "Game"
          ))
                  .selections(GameTagsSelections.selections)
                  .build(),
          CompiledFragment.Builder(
                  "Game", listOf(
                  "Game"
          ))
                  .selections(GameInstallSelections.selections)
                  .build()
  )

  private val gameFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledField.Builder("unifiedEntityId", IdScalar.type.notNull())
                  .build(),
          // Fragments applied to this object type
          CompiledFragment.Builder(
                  "Game", listOf(
                  "Game"
          ))
                  .selections(gameFragments)
                  .build()
  )

  /**
   * Root selection: the games whose ids are in the `gameId` variable.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
          CompiledField.Builder("games", Game.CompositeMetrics().list())
                  .alias("games")
                  .arguments(listOf(CompiledArgument("gameIds", listOf(CompiledVariable("gameId")))))
                  .selections(gameFields)
                  .build()
  )
}
