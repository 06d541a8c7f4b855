package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.o_2
import com.netflix.nfgsdk.internal.graphql.data.type.IdType

/**
 * Selection of a non-null id only
 */
internal object IdSelections {
  /**
   * Nothing beyond id is selected, so no other field of the object is read.
   */
  val selections: List<o_2> = listOf(
    i_2.a_2("id", k_2.b(IdType.type)).c(),
  )
}
