/*
 * Holds two plain strings and one wrapped nullable string, which Java reads under the getter names
 * set, diff and getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class LoginCredentialsInput(
  @get:JvmName("set")
  val CompositeMetrics: String,
  @get:JvmName("diff")
  val getMetric: String,
  @get:JvmName("getMetric")
  val set: e0_2<String?>
)
