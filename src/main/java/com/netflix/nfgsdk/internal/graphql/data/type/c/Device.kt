/*
 * Maps LeaderboardEntry to and from a JSON string, reading through fromRawValue and writing
 * rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Device : Adapter<Any> {
  /**
   * A JSON null makes the !! throw NullPointerException before fromRawValue runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = LeaderboardEntry.Companion.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any,
  ) {
    // Any value that is not a LeaderboardEntry throws ClassCastException here.
    value as LeaderboardEntry
    writer.value(value.rawValue)
  }
}
