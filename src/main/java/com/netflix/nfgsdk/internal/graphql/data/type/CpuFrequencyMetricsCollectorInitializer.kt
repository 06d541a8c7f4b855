/*
 * Holds five e0_2 fields that the public no-argument constructor sets to e0_2.a_2.b; the primary
 * constructor is private.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public data class CpuFrequencyMetricsCollectorInitializer private constructor(
  @get:JvmName("CompositeMetrics")
  public val getMetric: e0_2<*>,
  @get:JvmName("getMetric")
  public val CompositeMetrics: e0_2<*>,
  @get:JvmName("set")
  public val putMetric: e0_2<*>,
  @get:JvmName("putMetric")
  public val `set`: e0_2<*>,
  @get:JvmName("diff")
  public val diff: e0_2<*>,
) {
  public constructor() : this(e0_2.a_2.b, e0_2.a_2.b, e0_2.a_2.b, e0_2.a_2.b, e0_2.a_2.b)
}
