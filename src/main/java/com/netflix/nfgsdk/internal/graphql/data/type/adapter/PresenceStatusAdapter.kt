package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.AppStateChanged
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts the presence status (NGPPresence_Status, AppStateChanged) to and from its schema string;
 * an unknown string gives UNKNOWN__.
 */
object PresenceStatusAdapter : Adapter<AppStateChanged> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppStateChanged =
      AppStateChanged.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppStateChanged) {
    writer.value(value.rawValue)
  }
}
