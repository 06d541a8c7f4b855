/*
 * Holds a one-entry selection list that asks only for the id field, typed IdType.type inside
 * CompiledGraphQL.b, with no nested selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.IdType

/**
 * Selection of a non-null id only
 */
internal object IdSelections {
  val selections: List<CompiledSelection> = listOf(
    CompiledField.a_2("id", CompiledGraphQL.b(IdType.type)).c(),
  )
}
