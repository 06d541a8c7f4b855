/*
 * Holds one flat list of scalar field selections for an achievement definition, with no __typename
 * and no fragments, and publishes that list unchanged as statusSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.StatsDatabase

object AchievementDefinitionSelections {

  /**
   * title, lockedDescription and unlockedDescription are wrapped in notNull. Both icon URLs,
   * createdAt and lockedSortOrder may be null. No fragment depends on the type here, so no
   * __typename is selected.
   */
  private val titleFields : List<CompiledSelection> = listOf(
        CompiledField.Builder("title", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledField.Builder("lockedDescription", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledField.Builder("lockedIconUrl", StatsDatabase.putMetric).build(),
        CompiledField.Builder("unlockedDescription", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledField.Builder("unlockedIconUrl", StatsDatabase.putMetric).build(),
        CompiledField.Builder("createdAt", DateTime.type).build(),
        CompiledField.Builder("lockedSortOrder", GraphQLInt.type).build()
      )

  /**
   * Refers to the same list object as titleFields.
   */
  @JvmStatic
  val statusSelections: List<CompiledSelection> = titleFields
}
