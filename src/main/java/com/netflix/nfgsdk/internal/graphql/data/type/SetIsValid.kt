package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
* Input object whose fields all default to absent.
*/
data class SetIsValid(
  val getMetric: e0_2<*> = e0_2.a_2.b,
  val putMetric: e0_2<*> = e0_2.a_2.b
) {
  /**
   * Prints both fields in declaration order. Each stays absent unless given.
   */
  override fun toString(): String = "setIsValid(getMetric=$getMetric, putMetric=$putMetric)"
}
