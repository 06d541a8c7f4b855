package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.o_2
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

internal object CoreStatsSelections {
  /**
   * Both videoId and unifiedEntityId are selected, so one entry carries two identifiers, and title
   * is its only text field.
   */
  val selections: List<o_2> = listOf(
    i_2.a_2("__typename", k_2.b(InterfaceProxyHelper.metric)).c(),
    i_2.a_2("videoId", k_2.b(IntType.type)).c(),
    i_2.a_2("unifiedEntityId", k_2.b(IdType.type)).c(),
    i_2.a_2("title", InterfaceProxyHelper.metric).c(),
  )
}
