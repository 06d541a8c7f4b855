/*
 * Wraps one e0_2 value with data-class equality; Java reads it through CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class RenderNavigationLevel private constructor(
  @get:JvmName("CompositeMetrics")
  val `value`: e0_2<*>
) {
  constructor() : this(e0_2.a_2)

  override fun toString(): String = "RenderNavigationLevel(putMetric=$value)"
}
