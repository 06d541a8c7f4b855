/*
 * Holds one wrapped nullable string, defaulting to e0_2.a_2.b, which Java reads as diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class toError(
  @get:JvmName("diff")
  val set: e0_2<String?> = e0_2.a_2.b
)
