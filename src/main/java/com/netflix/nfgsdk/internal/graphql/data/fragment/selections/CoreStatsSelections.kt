/*
 * Lists the fields read for a title-level stats record as one flat list with no nested selections:
 * __typename, videoId, unifiedEntityId and title. The first three are wrapped in CompiledGraphQL.b
 * and title is not.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

internal object CoreStatsSelections {
  val selections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(InterfaceProxyHelper.metric)).c(),
    CompiledField.a_2("videoId", CompiledGraphQL.b(IntType.type)).c(),
    CompiledField.a_2("unifiedEntityId", CompiledGraphQL.b(IdType.type)).c(),
    CompiledField.a_2("title", InterfaceProxyHelper.metric).c(),
  )
}
