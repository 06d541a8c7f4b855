/*
 * Holds the compiled selections for submitting a batch of integer stat values.
 * ngpStat_submitStatValuesAsInts takes the whole batch from the statsArray variable as its data
 * argument. It returns outcomes read through one shared stat-submit selection.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledGraphQL
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.StatSubmitSelections
import com.netflix.nfgsdk.internal.graphql.data.type.getControllerId

public object SubmitStatsBatchQuerySelections {
  /**
   * A single fragment with the type condition NGPStat_SubmitStatValueAsIntOutcome lists three
   * possible types. As a result, the success case and both definition-error cases all read the
   * same StatSubmitSelections fields.
   */
  private val diff: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", CompiledGraphQL.b(com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric)).build(), CompiledFragment.Builder("NGPStat_SubmitStatValueAsIntOutcome", listOf("NGPStat_SubmitStatValueAsIntSuccess", "NGPStat_UnknownStatDefinitionError", "NGPStat_ArchivedStatDefinitionError")).selections(StatSubmitSelections.selections()).build())

  private val CompositeMetrics: List<CompiledSelection> = listOf(CompiledField.Builder("ngpStat_submitStatValuesAsInts", CompiledGraphQL.b(CompiledGraphQL.a(CompiledGraphQL.b(getControllerId.putMetric.putMetric())))).arguments(listOf(CompiledArgument("data", CompiledVariable("statsArray")))).selections(diff).build())

  // Root selection set of the ngpStat_submitStatValuesAsInts field.
  @JvmStatic
  @JvmName("diff")
  public fun diff(): List<CompiledSelection> = CompositeMetrics
}
