/*
 * Declares one "entities" field whose arguments are bound to operation variables and whose result
 * is read through __typename plus a fragment on PinotEntityConnection. The inner list is declared
 * first because object properties initialize top to bottom and the outer field captures the inner
 * list when it is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledGraphQL
import com.netflix.nfgsdk.internal.graphql.data.type.PinotEntityConnection as PinotEntityConnectionType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

// Compiled selections for the paged "entities" connection of a section.
public object EntityConnectionSelections {
  private val connectionSelections: List<CompiledSelection> = listOf(CompiledField.Builder("__typename",
      CompiledGraphQL.b(StringType.type)).build(), CompiledFragment.Builder(
      typeCondition = "PinotEntityConnection",
      possibleTypes = listOf("PinotEntityConnection")
    ).selections(PinotEntityConnectionSelections.selections).build())

  /**
   * Maps schema arguments to operation variables: after takes $entityCursor, first takes $cols and
   * sectionVersion takes $sectionVersion, so any operation using these selections must declare all
   * three variables.
   */
  private val entitiesSelections: List<CompiledSelection> = listOf(CompiledField.Builder("entities",
      PinotEntityConnectionType.type).arguments(listOf(CompiledArgument("after",
      CompiledVariable("entityCursor")), CompiledArgument("first", CompiledVariable("cols")), CompiledArgument("sectionVersion",
      CompiledVariable("sectionVersion")))).selections(connectionSelections).build())

  @JvmStatic
  public fun selections(): List<CompiledSelection> = entitiesSelections
}
