/*
 * Builds the compiled selections of the aggregated-stat query. There is one root field, whose
 * statDefinitionName argument is fed from the aggregatedStatName variable. Its outcome is read
 * through the shared StatValueOutcomeSelections, and selections() returns that list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.StatValueOutcomeSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.StatValueOutcome

/** Compiled selections of the ngpStat_aggregatedStatValue query. */
object GetAggregatedStatValueSelections {
  /**
   * A single fragment covers all three outcome types, so the shared selections apply whichever of
   * NGPStat_StatValueSuccess, NGPStat_UnknownStatDefinitionError or NGPStat_StatValueNotFoundError
   * the __typename names.
   */
  private val outcomeFields = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("NGPStat_StatValueOutcome",
        listOf("NGPStat_StatValueSuccess", "NGPStat_UnknownStatDefinitionError", "NGPStat_StatValueNotFoundError"
        )).selections(StatValueOutcomeSelections.statValueSelections).build()
  )

  /**
   * The server argument statDefinitionName and the variable aggregatedStatName have different
   * names, and each must keep its own; the root field lacks notNull, so the outcome may be null.
   */
  private val aggregatedStatField = listOf<CompiledSelection>(
    CompiledField.Builder("ngpStat_aggregatedStatValue", StatValueOutcome.type
        ).arguments(listOf(CompiledArgument("statDefinitionName", CompiledVariable("aggregatedStatName"))))
        .selections(outcomeFields).build()
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> {
    return aggregatedStatField
  }
}
