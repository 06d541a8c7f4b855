package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.o_2
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

internal object TypedValueSelections {
  /**
   * __typename accompanies value, so the concrete type of the returned object is known.
   */
  val selections: List<o_2> = listOf(
    i_2.a_2("__typename", k_2.b(InterfaceProxyHelper.metric)).c(),
    i_2.a_2("value", InterfaceProxyHelper.metric).c(),
  )
}
