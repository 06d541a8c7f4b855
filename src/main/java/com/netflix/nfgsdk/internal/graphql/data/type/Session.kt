/*
 * Wraps one e0_2 value, defaulted to e0_2.a_2, and toString labels it putMetric rather than value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class Session private constructor(
  @get:JvmName("CompositeMetrics")
  val `value`: e0_2<*>
) {
  constructor() : this(e0_2.a_2)

  override fun toString(): String = "Session(putMetric=$value)"
}
