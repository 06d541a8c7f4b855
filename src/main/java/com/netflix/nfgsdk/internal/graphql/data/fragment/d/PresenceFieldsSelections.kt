/*
 * Selects a player's presence: its status, the app it is in (reduced to the game's id and title)
 * and when it was active. Each level is its own private list, built inner first because object
 * properties initialize in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementErrorBase
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPresence_Status
import com.netflix.nfgsdk.internal.graphql.data.type.AuthCheckFailed
import com.netflix.nfgsdk.internal.graphql.data.type.GameType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.TimestampType

public object PresenceFieldsSelections {
  /**
   * gameId is the only non-null field in the tree; title, status, app, game and activeAt may all
   * be null.
   */
  private val appFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("gameId", IntType.type.notNull()).build(),
    CompiledField.Builder("title", InterfaceProxyHelper.metric).build()
  )

  private val appSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("game", GameType.type).selections(appFragmentSelections).build()
  )

  private val presenceSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("status", NGPPresence_Status.metric).build(),
    CompiledField.Builder("app", AchievementErrorBase.type).selections(appSelections).build(),
    CompiledField.Builder("activeAt", TimestampType.type).build()
  )

  /**
   * Java reads this through a static selections() getter, and the presence field itself is
   * nullable.
   */
  @JvmStatic
  @get:JvmName("selections")
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("presence", AuthCheckFailed.metric).selections(presenceSelections).build()
  )
}
