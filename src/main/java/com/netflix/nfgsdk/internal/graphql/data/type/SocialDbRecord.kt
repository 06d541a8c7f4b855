/*
 * Holds one e0_2-wrapped nullable Double. Callers outside the class can only create it with
 * e0_2.a_2.b.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class SocialDbRecord private constructor(
  @get:JvmName("putMetric")
  val putMetric: e0_2<Double?>
) {
  /**
   * The private primary constructor leaves this no-argument form as the only public way to build
   * it.
   */
  constructor() : this(e0_2.a_2.b)
}
