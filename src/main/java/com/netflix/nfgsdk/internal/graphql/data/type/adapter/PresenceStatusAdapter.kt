package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPresence_Status
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts the presence status (NGPPresence_Status, AppStateChanged) to and from its schema string;
 * an unknown string gives UNKNOWN__.
 */
object PresenceStatusAdapter : Adapter<NGPPresence_Status> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPPresence_Status =
      NGPPresence_Status.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGPPresence_Status) {
    writer.value(value.rawValue)
  }
}
