/*
 * Data class holding two e0_2 values, each set to e0_2.a_2 when omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public data class onRemoveContext(
  @get:JvmName("CompositeMetrics")
  public val set: e0_2<*> = e0_2.a_2,
  @get:JvmName("putMetric")
  public val CompositeMetrics: e0_2<*> = e0_2.a_2,
)
