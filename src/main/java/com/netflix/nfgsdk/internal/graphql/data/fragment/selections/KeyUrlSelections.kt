/*
 * Holds a flat selection of two fields, key and url, both typed with InterfaceProxyHelper.metric
 * and neither wrapped in CompiledGraphQL.b.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

internal object KeyUrlSelections {
  val selections: List<CompiledSelection> = listOf(
    CompiledField.a_2("key", InterfaceProxyHelper.metric).c(),
    CompiledField.a_2("url", InterfaceProxyHelper.metric).c(),
  )
}
