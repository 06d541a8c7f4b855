/*
 * Converts a getPosition value to and from a single JSON string. Reading maps the string through
 * getPosition.getMetric.putMetric, and writing emits what putMetric() returns on the value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.getPosition

object OsVersion : Adapter<getPosition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): getPosition {
    // A JSON null makes the !! throw NullPointerException before any mapping is tried.
    val __input = reader.nextString()!!
    return getPosition.getMetric.putMetric(__input)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: getPosition) {
    writer.value(value.putMetric())
  }
}
