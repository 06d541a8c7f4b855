/*
 * Builds a fixed tree of Apollo compiled field selections describing what is read under the
 * "ngpCurrentPlatformGame" field, and exposes its root through set(). Each private list is one
 * nesting level, and parents attach child lists through selections(...). Because object properties
 * initialize top to bottom, every child list is declared above the parent that uses it; reversing
 * that order would give the parent an uninitialized child.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.NgpReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.GamerProfileIdAccess
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformGame
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixAccessButtonRequest
import com.netflix.nfgsdk.internal.graphql.data.type.Game
import com.netflix.nfgsdk.internal.graphql.data.type.invoke
import com.netflix.nfgsdk.internal.graphql.data.type.onReceive
import com.netflix.nfgsdk.internal.graphql.data.type.skipPast
import com.netflix.nfgsdk.internal.graphql.data.type.values

object Utilities {
  /**
   * Leaf fields nested under "ngpGameSunset" in getMetrics: the sunset date and the warning flag,
   * with no deeper selections.
   */
  private val CompositeMetrics: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpSunsetDate",
          skipPast.type).build(),
      CompiledField.Builder("ngpDisplaySunsetWarning",
          invoke.putMetric.set()).build()
  )

  /**
   * Holds the single "gameTrialStatus" field, nested under "ngpSignupConfig".
   */
  private val diff: List<CompiledSelection> = listOf(
      CompiledField.Builder("gameTrialStatus",
          NGP_GameTrialStatus.CompositeMetrics.set()).build()
  )

  /**
   * Subfields of each "artwork" entry selected in getMetric.
   */
  private val putMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("url",
          InterfaceProxyHelper.metric).build(),
      CompiledField.Builder("key",
          InterfaceProxyHelper.metric).build()
  )

  /**
   * Game fields. Only "gameId" and "hasBeenPlayed" are wrapped in notNull(). "artwork" passes a
   * constant "params" argument asking for the APP_ICON type at width 200.
   */
  private val getMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("gameId",
          onReceive.type.notNull()).build(),
      CompiledField.Builder("title",
          InterfaceProxyHelper.metric).build(),
      CompiledField.Builder("artwork", values.diff.CompositeMetrics())
          .arguments(
              listOf(
                  CompiledArgument("params", mapOf(
                      "artworkType" to "APP_ICON", "dimension" to mapOf("width" to 200)))))
          .selections(putMetric)
          .build(),
      CompiledField.Builder("hasBeenPlayed",
          invoke.putMetric.set().notNull()).build()
  )

  /**
   * Fields of the platform game, combining the three child lists declared above.
   */
  private val getMetrics: List<CompiledSelection> = listOf(CompiledField.Builder("ngpReleaseStatus",
      NgpReleaseStatus.ngpGameReleaseStatus()).build(),
      CompiledField.Builder("ngpGameSunset", GamerProfileIdAccess.metric).selections(
          CompositeMetrics).build(),
      CompiledField.Builder("ngpSignupConfig", NetflixAccessButtonRequest.diff.diff())
          .selections(diff).build(),
      CompiledField.Builder(
          "game", Game.putMetric.CompositeMetrics()).selections(
          getMetric).build()
  )

  /**
   * Root level holding the one top-level field; set() hands it out.
   */
  private val isValid: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "ngpCurrentPlatformGame",
          PlatformGame.set).selections(getMetrics).build()
  )

  /**
   * Returns the same prebuilt list on every call, without rebuilding it.
   */
  @JvmStatic
  @JvmName("set")
  fun set(): List<CompiledSelection> = isValid
}
