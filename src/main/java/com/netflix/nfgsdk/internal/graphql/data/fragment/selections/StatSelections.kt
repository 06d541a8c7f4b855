package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.j_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.o_2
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
   * __typename tells whether player is an NGPPlayer. Only then are the id and publicIdentity
   * selections from PublicIdentitySelections read.
   */
  private val playerFields: List<o_2> = listOf(
    i_2.a_2("__typename", k_2.b(InterfaceProxyHelper.metric)).c(),
    j_2.a_2("NGPPlayer", listOf("NGPPlayer")).b(PublicIdentitySelections.selections).a(),
  )

  /**
   * position and rank are separate integer fields, and statValue holds the ranked value.
   */
  val selections: List<o_2> = listOf(
    i_2.a_2("position", k_2.b(IntType.type)).c(),
    i_2.a_2("rank", k_2.b(IntType.type)).c(),
    i_2.a_2("statValue", k_2.b(StatValueType.type)).c(),
    i_2.a_2("player", k_2.b(NGPPlayer.putMetric())).d(playerFields).c(),
  )
}
