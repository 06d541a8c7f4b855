/*
 * Wraps one e0_2<String> field that defaults to e0_2.a_2, and Java callers read it through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class indexOf(
  @get:JvmName("set")
  val getMetric: e0_2<String> = e0_2.a_2
)
