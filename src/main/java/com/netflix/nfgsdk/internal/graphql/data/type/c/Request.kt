/*
 * Maps AchievementEventStart values to and from JSON strings via fromRawValue and rawValue. The
 * Adapter overrides take and return Any?, while read and write do the same conversions with the
 * concrete type, sparing callers a cast.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementEventStart
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Request : Adapter<Any?> {
  fun read(reader: JsonReader, adapters: CustomScalarAdapters): AchievementEventStart {
    // nextString()!! throws NullPointerException when the reader yields null. What an unrecognised
    // string maps to is decided by fromRawValue.
    return AchievementEventStart.fromRawValue(reader.nextString()!!)
  }

  fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: AchievementEventStart):
      Unit {
    writer.value(value.rawValue)
  }

  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any =
      AchievementEventStart.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    // Non-AchievementEventStart values throw ClassCastException here.
    value as AchievementEventStart
    writer.value(value.rawValue)
  }
}
