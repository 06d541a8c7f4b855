/*
 * Serializes a GameTrackingInfo input object; fromJson always throws IllegalStateException. It
 * writes "pageCapabilities" only when value.optional is Present, then writes "path"
 * unconditionally. The output therefore has one or two keys, and "path" always comes last.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.GameTrackingInfo

public object CLContext : Adapter<GameTrackingInfo> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameTrackingInfo = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameTrackingInfo,
  ) {
    // With Optional.Absent the key is skipped, so a value with only text produces just the "path"
    // pair.
    if (value.optional is Optional.Present) {
      writer.name("pageCapabilities")
      Adapters.e(
          Adapters.b(
            Adapters.obj(
              PageCapabilityInputAdapter, false
            )
          )
        ).b(writer, customScalarAdapters, value.optional as Optional.Present)
    }
    // "path" is written on every call, with no Optional check around value.text.
    writer.name("path")
    Adapters.a.toJson(writer, customScalarAdapters, value.text)
  }
}
