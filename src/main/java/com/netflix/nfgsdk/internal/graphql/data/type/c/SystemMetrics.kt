/*
 * Maps the ClockTicks scalar between a JSON string and the typed value. Reading goes through
 * ClockTicks.parse, and writing emits the string returned by value().
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.ClockTicks
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SystemMetrics : Adapter<ClockTicks> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClockTicks {
    val string = reader.nextString()
    // A null from nextString makes !! throw a NullPointerException instead of reaching parse.
    return ClockTicks.parse(string!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClockTicks,
  ) {
    writer.value(value.value())
  }
}
