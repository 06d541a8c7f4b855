/*
 * Holds six wrapped nullable strings, each defaulting to e0_2.a_2.b, so a caller passes only the
 * fields it needs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
 * Java getter names differ from the Kotlin property names; for example, the property set is read
 * from Java as CompositeMetrics().
 */
data class sparseIntArrayEquals(
  @get:JvmName("putMetric")
  val putMetric: e0_2<String?> = e0_2.a_2.b,
  @get:JvmName("getMetric")
  val CompositeMetrics: e0_2<String?> = e0_2.a_2.b,
  @get:JvmName("set")
  val getMetric: e0_2<String?> = e0_2.a_2.b,
  @get:JvmName("CompositeMetrics")
  val set: e0_2<String?> = e0_2.a_2.b,
  @get:JvmName("diff")
  val diff: e0_2<String?> = e0_2.a_2.b,
  @get:JvmName("getMetrics")
  val isValid: e0_2<String?> = e0_2.a_2.b
)
