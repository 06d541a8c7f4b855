/*
 * Reads and writes LeaderboardPage values as single JSON strings, built with fromValue and written
 * from pageId. Both directions are supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardPage
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeveredForVppa : Adapter<Any?> {
  /**
   * A null token makes !! throw NullPointerException before fromValue runs.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any =
      LeaderboardPage.fromValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as LeaderboardPage
    // Only pageId is written, so any other state a LeaderboardPage holds is not serialized.
    writer.value(value.pageId)
  }
}
