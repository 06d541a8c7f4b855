package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.o_2
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

internal object KeyUrlSelections {
  /**
   * This is a key and url pair, with no __typename or id selected.
   */
  val selections: List<o_2> = listOf(
    i_2.a_2("key", InterfaceProxyHelper.metric).c(),
    i_2.a_2("url", InterfaceProxyHelper.metric).c(),
  )
}
