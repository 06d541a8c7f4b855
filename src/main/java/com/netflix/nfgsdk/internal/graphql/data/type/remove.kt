/*
 * Data class with one e0_2 value, set to e0_2.a_2 when omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public data class remove(
  @get:JvmName("putMetric")
  public val putMetric: e0_2<*> = e0_2.a_2,
)
