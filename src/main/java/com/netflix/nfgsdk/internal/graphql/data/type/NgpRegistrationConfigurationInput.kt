/*
 * Holds three Double-valued e0_2 fields, which Java reads as set(), putMetric() and
 * CompositeMetrics(). Only the no-argument constructor is public.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class NgpRegistrationConfigurationInput private constructor(
  @get:JvmName("set")
  val diff: e0_2<Double?>,
  @get:JvmName("putMetric")
  val putMetric: e0_2<Double?>,
  @get:JvmName("CompositeMetrics")
  val CompositeMetrics: e0_2<Double?>
) {
  /**
   * Starts all three fields at e0_2.a_2.b.
   */
  constructor() : this(e0_2.a_2.b, e0_2.a_2.b, e0_2.a_2.b)
}
