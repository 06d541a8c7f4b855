package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent

/**
 * Reads and writes NetworkCallEvent as a bare JSON string, not as an object.
 */
public object DeviceBatteryMetrics : Adapter<NetworkCallEvent> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NetworkCallEvent {
    // A JSON null fails the non-null assertion here, so diff never receives null.
    val string = reader.nextString()!!
    return NetworkCallEvent.putMetric.diff(string)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NetworkCallEvent,
  ) {
    writer.value(value.value)
  }
}
