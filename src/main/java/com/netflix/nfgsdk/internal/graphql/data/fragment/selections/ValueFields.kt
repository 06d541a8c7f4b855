package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.h_2
import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.q_2
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

internal object ValueFields {
  /**
   * value is requested in HTML format for the locale argument, so callers receive markup rather
   * than plain text.
   */
  val selections: List<o_2> = listOf(
    i_2.a_2("value", InterfaceProxyHelper.metric)
      .b(listOf(h_2("format", "HTML"), h_2("locale", q_2("locale"))))
      .c(),
  )
}
