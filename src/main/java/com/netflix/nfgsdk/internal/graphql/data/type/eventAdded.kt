/*
 * A value holder whose single e0_2<String> defaults to e0_2.a_2.b; Java calls its getter
 * CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public data class eventAdded(
  @get:JvmName("CompositeMetrics")
  public val getMetric: e0_2<String> = e0_2.a_2.b,
)
