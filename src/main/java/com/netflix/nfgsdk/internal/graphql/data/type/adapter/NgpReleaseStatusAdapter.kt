package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.FetchPlayerAutoGenHandlesError
import json.JsonReader
import json.JsonWriter

/** Reads and writes the NGP_GameReleaseStatus enum (FetchPlayerAutoGenHandlesError) by its raw value. */
object NgpReleaseStatusAdapter : Adapter<FetchPlayerAutoGenHandlesError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchPlayerAutoGenHandlesError =
    FetchPlayerAutoGenHandlesError.fromValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchPlayerAutoGenHandlesError) {
    writer.value(value.value)
  }
}
