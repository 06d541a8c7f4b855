/*
 * Holds an integer code and two e0_2 values; as a data class, equality, hashing and copy use all
 * three.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class NetworkError(
  @get:JvmName("set")
  val code: Int,
  @get:JvmName("getMetric")
  val primary: e0_2<*>,
  @get:JvmName("CompositeMetrics")
  val secondary: e0_2<*>
) {
  override fun toString(): String = "NetworkError(CompositeMetrics=$code, set=$primary, diff=$secondary)"
}
