package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.o_2
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.TimestampType

/**
 * Selections for an id and its creation timestamp
 */
internal object IdTimestampSelections {
  /**
   * Only id and createTimestamp are read, and nothing else of the record is selected.
   */
  val selections: List<o_2> = listOf(
    i_2.a_2("id", k_2.b(IdType.type)).c(),
    i_2.a_2("createTimestamp", k_2.b(TimestampType.type)).c(),
  )
}
