/*
 * Wraps one e0_2<Int> field that defaults to e0_2.a_2, and Java callers read it through diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class hasNext(
  @get:JvmName("diff")
  val set: e0_2<Int> = e0_2.a_2
)
