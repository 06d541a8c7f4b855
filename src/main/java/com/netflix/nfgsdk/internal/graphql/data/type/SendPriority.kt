package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
* Input object whose field defaults to absent.
*/
data class SendPriority(
  val getMetric: e0_2<*> = e0_2.a_2.b
) {
  /**
   * Prints the single field, which stays absent unless given.
   */
  override fun toString(): String = "sendPriority(diff=$getMetric)"
}
