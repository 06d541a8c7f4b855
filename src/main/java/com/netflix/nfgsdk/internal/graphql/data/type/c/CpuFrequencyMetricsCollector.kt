/*
 * Serializes a NoConnectionError input object made of three independent Optional fields: first,
 * second and third. These are written as "inputNode", "inputUserJourneyNode" and "nodeType",
 * always in that order. Each key appears only when its Optional is Present, so any subset can be
 * emitted, and all Absent yields no output. fromJson always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CpuFrequencyMetricsCollector :
    Adapter<com.netflix.nfgsdk.internal.graphql.data.type.NoConnectionError> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.NoConnectionError =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.NoConnectionError,
  ) {
    if (value.first is Optional.Present) {
      writer.name("inputNode")
      Adapters.e(
          Adapters.i
        ).b(writer, customScalarAdapters, value.first as Optional.Present)
    }
    // UserInput is passed straight to Adapters.b, without the Adapters.obj step used for object
    // fields elsewhere in this package.
    if (value.second is Optional.Present) {
      writer.name("inputUserJourneyNode")
      Adapters.e(
          Adapters.b(
            UserInput
          )
        ).b(writer, customScalarAdapters, value.second as Optional.Present)
    }
    // NodeTypeAdapter is also wrapped directly. If first and second are Absent, "nodeType" is the
    // only key written.
    if (value.third is Optional.Present) {
      writer.name("nodeType")
      Adapters.e(
          Adapters.b(
            NodeTypeAdapter
          )
        ).b(writer, customScalarAdapters, value.third as Optional.Present)
    }
  }
}
