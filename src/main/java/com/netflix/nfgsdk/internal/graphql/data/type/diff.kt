/*
 * Wraps one e0_2 value set to e0_2.a_2.b by the public constructor, and Java sees its getter as
 * getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class diff private constructor(
  @get:JvmName("getMetric")
  val diff: e0_2<*>
) {
  constructor() : this(e0_2.a_2.b)
}
