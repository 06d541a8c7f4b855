/*
 * Pairs two e0_2 values in a data class; each defaults to e0_2.a_2.b when omitted, so Metrics()
 * equals Metrics(e0_2.a_2.b, e0_2.a_2.b).
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public data class Metrics(
  public val first: e0_2<*> = e0_2.a_2.b,
  public val second: e0_2<*> = e0_2.a_2.b
)
