/*
 * Wraps an optional Info, which pairs a required name with ConnectionFields metrics, in immutable
 * data classes implementing w_2 with custom toString output.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class PinotCarouselSection(
  val entities: Info?
) : w_2 {
  override fun toString(): String = "PinotCarouselSection(entities=$entities)"

  data class Info(
    val name: String,
    val metrics: ConnectionFields
  ) {
    override fun toString(): String = "putMetric(getMetric=$name, putMetric=$metrics)"

    companion object {
      const val VERSION: Int = 8
    }
  }
}
