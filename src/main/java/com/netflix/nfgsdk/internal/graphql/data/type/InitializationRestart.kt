package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
 * Holds two optional values, both absent by default.
 */
public data class InitializationRestart(
  @get:JvmName("putMetric")
  val first: e0_2<*> = e0_2.a_2,
  @get:JvmName("CompositeMetrics")
  val second: e0_2<*> = e0_2.a_2,
) {
  /**
   * The printed labels diff and CompositeMetrics differ from the property names first and second.
   */
  override fun toString(): String = "InitializationRestart(diff=$first, CompositeMetrics=$second)"
}
