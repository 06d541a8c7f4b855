/*
 * Holds a flat selection of __typename and value, both typed with InterfaceProxyHelper.metric.
 * Only __typename is wrapped in CompiledGraphQL.b, and there are no type branches.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

internal object TypedValueSelections {
  val selections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(InterfaceProxyHelper.metric)).c(),
    CompiledField.a_2("value", InterfaceProxyHelper.metric).c(),
  )
}
