/*
 * Holds one e0_2-wrapped nullable Double. Callers outside the class can only create it with
 * e0_2.a_2.b.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class SocialPresentActionSheetTypes private constructor(
  @get:JvmName("diff")
  val getMetric: e0_2<Double?>
) {
  constructor() : this(e0_2.a_2.b)
}
