/*
 * Describes the result of submitting a stat value. The result is either a success carrying the
 * stat name, the submitted value and the aggregated value, or one of two error types for an
 * unknown or an archived stat definition. Each branch is a fragment keyed on its exact type name.
 * The three branch lists are declared before submitSelections, which nests them when the object
 * initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledGraphQL
import com.netflix.nfgsdk.internal.graphql.data.type.StatDefinitionNameType
import com.netflix.nfgsdk.internal.graphql.data.type.StatValueType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

// Compiled selections for the result of submitting a stat value.
public object StatSubmitSelections {
  /**
   * The success branch reads both statValue and aggregatedStatValue with StatValueType, and it
   * gets each type object through Companion.type().
   */
  private val statValueSelections: List<CompiledSelection> = listOf(CompiledField.Builder("statDefinitionName",
      CompiledGraphQL.b(StatDefinitionNameType.Companion.type())).build(),
      CompiledField.Builder("statValue", CompiledGraphQL.b(StatValueType.Companion.type())).build(),
      CompiledField.Builder("aggregatedStatValue",
      CompiledGraphQL.b(StatValueType.Companion.type())).build())

  /**
   * Both error branches select only __typename, so the client learns which error occurred but
   * receives no further detail. The two lists are identical but are kept apart, one for each
   * fragment.
   */
  private val unknownErrorSelections: List<CompiledSelection> = listOf(CompiledField.Builder("__typename",
      CompiledGraphQL.b(StringType.type)).build())

  private val archivedErrorSelections: List<CompiledSelection> = listOf(CompiledField.Builder("__typename",
      CompiledGraphQL.b(StringType.type)).build())

  /**
   * The top-level __typename is what lets the client pick a branch. A result type outside these
   * three names returns only __typename.
   */
  private val submitSelections: List<CompiledSelection> = listOf(CompiledField.Builder("__typename",
      CompiledGraphQL.b(StringType.type)).build(), CompiledFragment.Builder(
      typeCondition = "NGPStat_SubmitStatValueAsIntSuccess",
      possibleTypes = listOf("NGPStat_SubmitStatValueAsIntSuccess")
    ).selections(statValueSelections).build(), CompiledFragment.Builder(
      typeCondition = "NGPStat_UnknownStatDefinitionError",
      possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
    ).selections(unknownErrorSelections).build(), CompiledFragment.Builder(
      typeCondition = "NGPStat_ArchivedStatDefinitionError",
      possibleTypes = listOf("NGPStat_ArchivedStatDefinitionError")
    ).selections(archivedErrorSelections).build())

  @JvmStatic
  public fun selections(): List<CompiledSelection> = submitSelections
}
