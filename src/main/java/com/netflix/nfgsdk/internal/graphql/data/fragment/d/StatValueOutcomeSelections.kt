/*
 * Selects the outcome of a stat-value lookup, which comes back as one of three concrete types told
 * apart by __typename. Each fragment names a single possible type, so at most one of them applies
 * to any given response.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

public object StatValueOutcomeSelections {
  /**
   * On success, both the stat definition name and its aggregated integer value are non-null.
   */
  private val statFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("statDefinitionName", IdType.type.notNull()).build(),
    CompiledField.Builder("aggregatedStatValueAsInt", IntType.type.notNull()).build()
  )

  /**
   * Both error fragments select only __typename, so a reader learns which error occurred but gets
   * no details about it.
   */
  private val unknownStatDefinitionErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build()
  )

  private val statValueNotFoundErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build()
  )

  /**
   * Java reads this through a static statValueSelections() getter.
   */
  @JvmStatic
  @get:JvmName("statValueSelections")
  public val statValueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
      CompiledFragment.Builder(
          "NGPStat_StatValueSuccess",
          listOf("NGPStat_StatValueSuccess")
      ).selections(statFields).build(),
      CompiledFragment.Builder(
          "NGPStat_UnknownStatDefinitionError",
          listOf("NGPStat_UnknownStatDefinitionError")
      ).selections(unknownStatDefinitionErrorFields).build(),
      CompiledFragment.Builder(
          "NGPStat_StatValueNotFoundError",
          listOf("NGPStat_StatValueNotFoundError")
      ).selections(statValueNotFoundErrorFields).build()
  )
}
