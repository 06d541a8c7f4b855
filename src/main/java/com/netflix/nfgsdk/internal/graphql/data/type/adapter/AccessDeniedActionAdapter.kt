package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.flushPriorityEvent
import json.JsonReader
import json.JsonWriter

/** Reads and writes the NGPAccessDeniedErrorAction enum (flushPriorityEvent) by its raw value. */
object AccessDeniedActionAdapter : Adapter<flushPriorityEvent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): flushPriorityEvent =
    flushPriorityEvent.diff(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: flushPriorityEvent) {
    writer.value(value.value)
  }
}
