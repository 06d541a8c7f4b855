/*
 * Data class around one e0_2 value; the no-argument constructor fills it with e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class RunTest private constructor(
  @get:JvmName("diff")
  val `value`: e0_2<*>
) {
  constructor() : this(e0_2.a_2)

  override fun toString(): String = "RunTest(putMetric=$value)"
}
