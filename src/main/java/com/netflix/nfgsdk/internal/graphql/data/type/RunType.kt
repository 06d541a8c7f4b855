/*
 * Holds one e0_2 value, which the public no-argument constructor sets to e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class RunType private constructor(
  @get:JvmName("CompositeMetrics")
  val `value`: e0_2<*>
) {
  constructor() : this(e0_2.a_2)

  /**
   * Prints the value under the label diff.
   */
  override fun toString(): String = "RunType(diff=$value)"
}
