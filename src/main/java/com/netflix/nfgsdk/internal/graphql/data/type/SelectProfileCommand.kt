/*
 * Data class holding one e0_2 value, which Java code reads through putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class SelectProfileCommand private constructor(
  @get:JvmName("putMetric")
  val `value`: e0_2<*>
) {
  constructor() : this(e0_2.a_2)

  override fun toString(): String = "SelectProfileCommand(diff=$value)"
}
