/*
 * Serves as the Apollo Adapter for GuestTransferExperience, where fromJson passes the string it
 * reads to GuestTransferExperience.putMetric.diff and toJson writes the value property. A written
 * value reads back as itself only if diff maps that same string back to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.GuestTransferExperience

/**
 * Reads and writes GuestTransferExperience as a bare JSON string, not as an object.
 */
public object DeviceBatteryMetrics : Adapter<GuestTransferExperience> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestTransferExperience {
    // A JSON null here makes the !! throw NullPointerException instead of producing a
    // GuestTransferExperience.
    val string = reader.nextString()!!
    return GuestTransferExperience.putMetric.diff(string)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestTransferExperience,
  ) {
    writer.value(value.value)
  }
}
