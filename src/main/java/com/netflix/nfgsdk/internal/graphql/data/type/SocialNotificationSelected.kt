/*
 * Holds one e0_2-wrapped nullable MetricsQueryParameter, which defaults to e0_2.a_2.b.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class SocialNotificationSelected(
  @get:JvmName("set")
  val diff: e0_2<MetricsQueryParameter?> = e0_2.a_2.b
)
