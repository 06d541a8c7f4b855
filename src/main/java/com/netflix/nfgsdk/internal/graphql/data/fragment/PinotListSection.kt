/*
 * Holds an optional battery entry that pairs a __typename with a ConnectionFields fragment, here
 * named EntityFields, and battery is null when the entry is absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConnectionFields as EntityFields

data class PinotListSection(
  val battery: Battery?
) : w_2 {
  override fun toString(): String = "PinotListSection(entities=$battery)"

  data class Battery(
    val __typename: String,
    val metric: EntityFields
  ) {
    override fun toString(): String = "diff(putMetric=$__typename, set=$metric)"
  }
}
