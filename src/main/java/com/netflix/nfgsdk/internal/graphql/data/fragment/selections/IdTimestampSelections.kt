/*
 * Holds a flat two-field selection list of id as IdType.type and createTimestamp as
 * TimestampType.type, each wrapped in CompiledGraphQL.b. Entries keep the order of the listOf
 * call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.TimestampType

/**
 * Selections for an id and its creation timestamp
 */
internal object IdTimestampSelections {
  val selections: List<CompiledSelection> = listOf(
    CompiledField.a_2("id", CompiledGraphQL.b(IdType.type)).c(),
    CompiledField.a_2("createTimestamp", CompiledGraphQL.b(TimestampType.type)).c(),
  )
}
