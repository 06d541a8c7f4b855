/*
 * Holds two e0_2 fields that the public no-argument constructor sets to e0_2.a_2.b.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public data class ContextListener private constructor(
  @get:JvmName("diff")
  public val getMetric: e0_2<*>,
  @get:JvmName("getMetric")
  public val putMetric: e0_2<*>,
) {
  public constructor() : this(e0_2.a_2.b, e0_2.a_2.b)
}
