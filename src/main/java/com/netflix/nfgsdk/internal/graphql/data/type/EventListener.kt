/*
 * Pairs two e0_2 values, first and second, each defaulting to e0_2.a_2.b.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class EventListener(
  val first: e0_2<*> = e0_2.a_2.b,
  val second: e0_2<*> = e0_2.a_2.b
)
