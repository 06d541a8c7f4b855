package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.GameplayStop
import json.JsonReader
import json.JsonWriter

object GameplayStopAdapter : Adapter<GameplayStop> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameplayStop = readGameplayStop(reader, customScalarAdapters)

  /**
   * Decodes GameplayStop from a string; a null string fails the !! with NullPointerException.
   */
  fun readGameplayStop(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameplayStop {
    val rawValue = reader.nextString()!!
    return GameplayStop.fromWire(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameplayStop,
  ) {
    writeGameplayStop(writer, customScalarAdapters, value)
  }

  fun writeGameplayStop(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameplayStop,
  ) {
    // Emits rawValue, the same string readGameplayStop passes to fromRawValue, keeping both
    // directions symmetric.
    writer.value(value.wireName)
  }
}
