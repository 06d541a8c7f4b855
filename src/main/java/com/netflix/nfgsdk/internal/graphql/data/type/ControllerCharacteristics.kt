/*
 * Holds two e0_2 fields, each defaulting to e0_2.a_2.b, settable through the public constructor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public data class ControllerCharacteristics(
  @get:JvmName("diff")
  public val CompositeMetrics: e0_2<*> = e0_2.a_2.b,
  @get:JvmName("putMetric")
  public val diff: e0_2<*> = e0_2.a_2.b,
)
