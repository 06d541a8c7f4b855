/*
 * Describes one ranked stat row: position, rank and statValue as flat fields, plus a player
 * subtree. The player's fields come from PublicIdentitySelections through an NGPPlayer
 * type-conditioned fragment. That object is initialized on first access while this one
 * initializes, so no cycle between the two may be introduced.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.StatValueType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer

/**
 * Selections for a ranked stat entry
 * (position, rank, statValue, player)
 */
internal object StatSelections {
  /**
   * Only an NGPPlayer response receives id and publicIdentity; a player of any other type yields
   * just __typename.
   */
  private val playerFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(InterfaceProxyHelper.metric)).c(),
    CompiledFragment.a_2("NGPPlayer", listOf("NGPPlayer")).b(PublicIdentitySelections.selections).a(),
  )

  /**
   * All four fields are wrapped in CompiledGraphQL.b, player included.
   */
  val selections: List<CompiledSelection> = listOf(
    CompiledField.a_2("position", CompiledGraphQL.b(IntType.type)).c(),
    CompiledField.a_2("rank", CompiledGraphQL.b(IntType.type)).c(),
    CompiledField.a_2("statValue", CompiledGraphQL.b(StatValueType.type)).c(),
    CompiledField.a_2("player", CompiledGraphQL.b(NGPPlayer.putMetric())).d(playerFields).c(),
  )
}
