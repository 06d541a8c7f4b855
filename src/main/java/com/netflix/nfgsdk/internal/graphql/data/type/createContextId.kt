/*
 * Wraps one e0_2 value, and the public no-argument constructor fills it with e0_2.a_2.b.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class createContextId private constructor(
  @get:JvmName("putMetric")
  val putMetric: e0_2<*>
) {
  constructor() : this(e0_2.a_2.b)
}
