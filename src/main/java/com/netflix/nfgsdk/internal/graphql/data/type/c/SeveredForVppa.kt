package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardPage
import u3.f_2
import u3.g_2

object SeveredForVppa : Adapter<Any?> {
  /**
   * Reads a string and hands it to fromValue. A null throws NullPointerException.
   */
  override fun fromJson(reader: f_2, adapters: CustomScalarAdapters): Any =
      LeaderboardPage.fromValue(reader.nextString()!!)

  override fun toJson(
    writer: g_2,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as LeaderboardPage
    // pageId is the only value written.
    writer.value(value.pageId)
  }
}
