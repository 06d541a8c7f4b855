/*
 * Selects an action's identity by its concrete type. __typename decides which of six single-type
 * fragments applies. Each fragment reads a non-null id, and the app-store action also reads a
 * nullable packageName. An action type not named here keeps only __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

object PinotActionTypeSelections {

  /**
   * Each action type has its own list, so adding a field to one list changes only that type's
   * fragment.
   */
  private val startGameFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  private val resumeGameFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  private val achievementsFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * This is the only list with a second field: packageName may be null, while id may not.
   */
  private val appStoreFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("packageName", InterfaceProxyHelper.metric).build()
  )

  private val netflixAppFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  private val displayPageFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * __typename must stay selected, because without it no fragment below can be matched. Each
   * fragment names exactly one possible type, so at most one of them applies to a given action.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
    CompiledFragment.Builder("PinotStartGameAction", listOf("PinotStartGameAction")).selections(startGameFields).build(),
    CompiledFragment.Builder("PinotResumeGameAction", listOf("PinotResumeGameAction")).selections(resumeGameFields).build(),
    CompiledFragment.Builder("PinotNavigateToAchievementsAction", listOf("PinotNavigateToAchievementsAction")).selections(achievementsFields).build(),
    CompiledFragment.Builder("PinotNavigateToAppStoreAction", listOf("PinotNavigateToAppStoreAction")).selections(appStoreFields).build(),
    CompiledFragment.Builder("PinotNavigateToNetflixAppAction", listOf("PinotNavigateToNetflixAppAction")).selections(netflixAppFields).build(),
    CompiledFragment.Builder("PinotNavigateToDisplayPageAction", listOf("PinotNavigateToDisplayPageAction")).selections(displayPageFields).build()
  )
}
