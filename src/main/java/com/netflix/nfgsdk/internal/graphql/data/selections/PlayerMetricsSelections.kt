/*
 * Describes a batch player lookup. The ngpPlayers field takes the userIds variable as its
 * playerIds argument and returns a list whose elements are resolved by __typename. Each element is
 * either a found player or one of two error types. For NGPPlayer, the fields come from five
 * separately defined fragment selections that share one type condition, so a player result carries
 * the union of their fields. Both error types read __typename, a non-null playerId and a
 * localizedDescription that holds a single value. The lists are declared inner-first because each
 * later property reads earlier ones while the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.ClockTicksPerSecond
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.CpuMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSnapshot
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.ProcessorCountFromProc
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.ScClkTck
import com.netflix.nfgsdk.internal.graphql.data.type.CompactConsolidatedLoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedDescription
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

object PlayerMetricsSelections {
  /**
   * All five fragments use the NGPPlayer condition, and each one contributes the fields from its
   * own selections() call, made once when this list is built. Since all five match the same type,
   * a player result carries the fields of every one of them.
   */
  private val __ngpPlayers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
      selections = PlayerSnapshot.selections()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
      selections = CpuMetricsCollectorInitializer.selections()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
      selections = ClockTicksPerSecond.selections()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
      selections = ScClkTck.selections()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
      selections = ProcessorCountFromProc.selections()
    ).build())

  /**
   * This is the inner selection for NGPPlayerNotFoundError's localizedDescription: only value,
   * which has no notNull() wrapper.
   */
  private val __value: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = InterfaceProxyHelper.type
    ).build())

  /**
   * This branch serves NGPPlayerNotFoundError. It requests __typename again inside the fragment,
   * next to a non-null playerId, so each error element names a player id. localizedDescription
   * itself may be absent.
   */
  private val __localizedDescription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playerId",
      type = StringScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedDescription",
      type = LocalizedDescription.type
    ).selections(
      selections = __value
    ).build())

  /**
   * Has the same content as __value but serves the NGPPlayerLookupError branch. The two lists are
   * independent, so editing one changes only that error's shape.
   */
  private val __onError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = InterfaceProxyHelper.type
    ).build())

  /**
   * Mirrors __localizedDescription for NGPPlayerLookupError. It differs only in that it reads its
   * description value through __onError.
   */
  private val __localizedDescription1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playerId",
      type = StringScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedDescription",
      type = LocalizedDescription.type
    ).selections(
      selections = __onError
    ).build())

  /**
   * This is the split for each element. Of the three fragments, only the one whose single possible
   * type equals the element's __typename is applied. An element of any other type carries only
   * __typename.
   */
  private val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
      selections = __ngpPlayers
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerNotFoundError",
      possibleTypes = listOf("NGPPlayerNotFoundError")
    ).selections(
      selections = __localizedDescription
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerLookupError",
      possibleTypes = listOf("NGPPlayerLookupError")
    ).selections(
      selections = __localizedDescription1
    ).build())

  /**
   * The argument is named playerIds, but its value comes from the operation variable userIds, so
   * the operation must declare userIds. notNull() comes before list(), so each element is non-null
   * while the list itself has no notNull() wrapper.
   */
  private val __selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpPlayers",
      type = CompactConsolidatedLoggingEnvelope.putMetric().notNull().list()
    ).arguments(
      arguments = listOf(
        CompiledArgument(
          name = "playerIds",
          value = CompiledVariable("userIds")
        )
      )
    ).selections(
      selections = __root
    ).build())

  /**
   * Selections of the ngpPlayers field, looked up by the given user ids.
   */
  @JvmStatic
  public fun ngpPlayers(): List<CompiledSelection> = __selections
}
