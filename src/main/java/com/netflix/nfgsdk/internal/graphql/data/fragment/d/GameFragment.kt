/*
 * Lists the compiled selections for a game: __typename, two required identifiers, an optional
 * title, and an optional list of tags, each reduced to a display name. Two inline fragments on the
 * Game type then merge in selections from GameCoreFragment and SubGameSelections. Whenever the
 * returned type is Game, those fields are read alongside the direct ones.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SubGameSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GameId
import com.netflix.nfgsdk.internal.graphql.data.type.GameTag
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

object GameFragment {
  private val tagFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("displayName", StringType.type).build()
  )

  private val gameFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringType.type.notNull()).build(),
      CompiledField.Builder("gameId", GameId.type.notNull()).build(),
      CompiledField.Builder("unifiedEntityId", IdType.type.notNull()).build(),
      CompiledField.Builder("title", StringType.type).build(),
      CompiledField.Builder("tags", GameTag.type.list())
          .selections(tagFields)
          .build(),
      CompiledFragment.Builder("Game", listOf("Game"))
          .selections(GameCoreFragment.fields)
          .build(),
      CompiledFragment.Builder("Game", listOf("Game"))
          .selections(SubGameSelections.fields)
          .build()
  )

  val fields: List<CompiledSelection>
    get() = gameFields
}
