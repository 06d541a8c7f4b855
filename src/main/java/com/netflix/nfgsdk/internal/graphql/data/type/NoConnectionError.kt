/*
 * Holds three e0_2 values, each defaulting to e0_2.a_2.b, so an instance can be built with no
 * arguments.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class NoConnectionError(
  @get:JvmName("putMetric")
  val first: e0_2<*> = e0_2.a_2.b,
  @get:JvmName("diff")
  val second: e0_2<*> = e0_2.a_2.b,
  @get:JvmName("getMetric")
  val third: e0_2<*> = e0_2.a_2.b
) {
  override fun toString(): String = "NoConnectionError(getMetric=$first, CompositeMetrics=$second, diff=$third)"
}
